/*
 * Foreground service that holds a ScreenReceiver registered for screen-on and screen-off
 * broadcasts for as long as the service lives. onCreate registers the receiver first and then
 * promotes the service to the foreground. On API 26 and later it first creates the channel that
 * the notification refers to. onDestroy unregisters the same receiver. onStartCommand only asks to
 * be restarted, and binding is refused.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class IosLockActive extends Service {

    public ScreenReceiver screenReceiver;

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // SCREEN_ON and SCREEN_OFF are delivered only to receivers registered at runtime, so this
        // receiver exists only while the service does.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.SCREEN_ON");
        intentFilter.setPriority(999);
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        this.screenReceiver = new ScreenReceiver();
        registerReceiver(this.screenReceiver, intentFilter);
        // From API 26 a notification must name an existing channel, so the channel is created
        // before the builder uses its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                ((NotificationManager) getSystemService("notification")).createNotificationChannel(new NotificationChannel("com.android.lockscreen", "My Background Service", 0));
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "com.android.lockscreen");
                notificationBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE);
                startForeground(2, notificationBuilder.build());
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            startForeground(1, new Notification());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the receiver stored in onCreate.
        unregisterReceiver(this.screenReceiver);
    }
}
