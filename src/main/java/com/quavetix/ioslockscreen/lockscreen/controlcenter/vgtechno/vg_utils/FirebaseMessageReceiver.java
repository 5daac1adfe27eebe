package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_utils;

import a0.q_2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_FirstActivity;

import i8.c0_2;

public class FirebaseMessageReceiver extends FirebaseMessagingService
{
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public final void d(c0_2 remoteMessage)
    {
        // Messages whose x() is null produce no notification.
        if(remoteMessage.x()!=null) {
            String title =  remoteMessage.x().a;
            String body =  remoteMessage.x().b;
            Intent intent = new Intent(FirebaseMessageReceiver.this,  VG_FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /*Request code*/, intent,
                    PendingIntent.FLAG_MUTABLE);
            q_2 notificationBuilder = new q_2(getApplicationContext(),  "notification_channel");
            notificationBuilder.t.icon = R.drawable.logo;
            notificationBuilder.c(true);
            // This is the same object as notificationBuilder.t, so the vibrate and flag changes
            // below apply to it.
            Notification notification = notificationBuilder.t;
            // The first value is the delay before vibrating. After that, values alternate between
            // on and off times, each 1000 ms.
            notification.vibrate = new long[]{1000L, 1000L, 1000L, 1000L, 1000L};
            // only alert once
            notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
            notificationBuilder.g = pendingIntent;
            RemoteViews contentView;
            int API = android.os.Build.VERSION.SDK_INT;
            // This must equal the channel id given to the builder above, or the notification has
            // no matching channel on API 26+.
            String CHANNEL_ID = "notification_channel";
            String CHANNEL_NAME = "web_app";
            contentView = new RemoteViews(this.getApplicationContext().getPackageName(), R.layout.notification);
            contentView.setTextViewText(R.id.title, title);
            contentView.setTextViewText(R.id.message, body);
            contentView.setImageViewResource(R.id.icon, R.drawable.logo);
            notificationBuilder.t.contentView = contentView;
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26. Creating an existing channel again keeps its
            // importance.
            if (API >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }

            // The fixed id 0 makes each message replace the previous notification.
            notificationManager.notify(0, notificationBuilder.a());
        }}
}
