package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice;

import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_HomeActivity;

import java.util.ArrayList;

/**
 * Notification listener that the lock screen starts to open a notification by its key (through
 * VG_HomeActivity, which sends its contentIntent) or to cancel notifications by their keys.
 */
public class IosNotificationService extends NotificationListenerService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_STICKY;
        }
        String openKey = intent.getStringExtra("com.android.lockscreen.opennotification");
        if (openKey != null) {
            StatusBarNotification[] notifications = getActiveNotifications(new String[]{openKey});
            if (notifications != null && notifications.length > 0 && notifications[0].getNotification().contentIntent != null) {
                // ACTIVITY_CALL 7 sends the pending intent, and brings the lock screen back if it fails.
                Intent openIntent = new Intent(this, VG_HomeActivity.class);
                openIntent.putExtra("ACTIVITY_CALL", 7);
                openIntent.putExtra("pendingIntent", notifications[0].getNotification().contentIntent);
                openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(openIntent);
            }
        }
        ArrayList<String> deleteKeys = intent.getStringArrayListExtra("com.android.lockscreen.deletenotification");
        if (deleteKeys != null) {
            for (String key : deleteKeys) {
                cancelNotification(key);
            }
        }
        return START_STICKY;
    }
}
