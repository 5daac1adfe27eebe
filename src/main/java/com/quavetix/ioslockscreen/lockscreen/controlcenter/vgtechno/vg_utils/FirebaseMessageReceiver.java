/*
 * Turns each incoming Firebase Cloud Messaging message that carries a notification part into a
 * local notification. The title and body are put into a custom RemoteViews layout, and tapping the
 * notification opens VG_FirstActivity. On Android O and later the "notification_channel" channel
 * is created at high importance before posting. Every post uses notification id 0, so a new
 * message replaces the one still shown.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_FirstActivity;

public class FirebaseMessageReceiver extends FirebaseMessagingService
{
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public final void onMessageReceived(@NonNull RemoteMessage remoteMessage)
    {
        // Messages without a notification part produce no notification.
        if(remoteMessage.getNotification()!=null) {
            String title =  remoteMessage.getNotification().getTitle();
            String body =  remoteMessage.getNotification().getBody();
            // With CLEAR_TOP, if VG_FirstActivity is already in the task, the activities above it
            // are finished instead of a copy being stacked on top.
            Intent intent = new Intent(FirebaseMessageReceiver.this,  VG_FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 and an equal intent are used for every message, so the system matches
            // the same PendingIntent each time.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /*Request code*/, intent,
                    PendingIntent.FLAG_MUTABLE);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(),  "notification_channel");
            notificationBuilder.setSmallIcon(R.drawable.logo);
            notificationBuilder.setAutoCancel(true);
            // The first value is the delay before vibrating and the rest alternate on and off:
            // wait 1 s, buzz 1 s, pause 1 s, buzz 1 s, pause 1 s.
            notificationBuilder.setVibrate(new long[]{1000L, 1000L, 1000L, 1000L, 1000L});
            // only alert once
            notificationBuilder.setOnlyAlertOnce(true);
            notificationBuilder.setContentIntent(pendingIntent);
            RemoteViews contentView;
            int API = android.os.Build.VERSION.SDK_INT;
            // This must equal the channel id given to the builder above, or on O and later the
            // notification targets a channel that was never created.
            String CHANNEL_ID = "notification_channel";
            String CHANNEL_NAME = "web_app";
            contentView = new RemoteViews(this.getApplicationContext().getPackageName(), R.layout.notification);
            contentView.setTextViewText(R.id.title, title);
            contentView.setTextViewText(R.id.message, body);
            contentView.setImageViewResource(R.id.icon, R.drawable.logo);
            notificationBuilder.setContent(contentView);
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (API >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                // Creating a channel that already exists does not reset its importance, so calling
                // this for each message only takes effect the first time.
                notificationManager.createNotificationChannel(channel);
            }

            notificationManager.notify(0, notificationBuilder.build());
        }}
}
