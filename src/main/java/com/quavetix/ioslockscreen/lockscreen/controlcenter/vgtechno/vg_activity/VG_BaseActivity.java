/*
 * Answers whether the app still lacks the system grants it needs, reading each one fresh from the
 * system on every call instead of caching it. The listener check compares this app's component
 * names against the system's enabled-listener setting, and the combined check short-circuits
 * across all grants.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosMusicService;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosNotificationService;

/**
 * Base of the app's screens. Holds the check of the five grants that VG_PermissionActivity's allow
 * button waits for.
 */
public class VG_BaseActivity extends AppCompatActivity {

    public final boolean isNotificationPolicyGranted() {

        // Notification policy access only exists from API 23, so older devices count it as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager.isNotificationPolicyAccessGranted())
            return true;

        return false;
    }

    public final boolean isNotificationListenerEnabled() {

        // The secure setting holds the flattened component names of every enabled listener, so a
        // substring match on this service's name tests membership; a null setting means no
        // listener is enabled and gives false.
        ComponentName componentName = new ComponentName(this, IosNotificationService.class);

        final String notificationServicePermission = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");
        boolean isEnabledNotificationService = notificationServicePermission != null
                && notificationServicePermission.contains(componentName.flattenToString());

        ComponentName componentMusicName = new ComponentName(this, IosMusicService.class);

        final String musicServicePermission = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");
        boolean isEnabledMusicService = musicServicePermission != null
                && musicServicePermission.contains(componentMusicName.flattenToString());

        // Both IosNotificationService and IosMusicService must be enabled; either one off gives
        // false.
        if (!isEnabledNotificationService || !isEnabledMusicService) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True when any of the five grants is missing: phone state, write settings, both notification
     * listeners, policy access or overlay.
     */
    public final boolean needsPermission() {
        // Below API 23 the write-settings and overlay terms count as granted. For example, on API
        // 22 with phone state granted and both listeners on, every term is false and the result is
        // false.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || !(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this))
                || !isNotificationListenerEnabled() || !isNotificationPolicyGranted()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this));
    }

    /**
     * Same result as needsPermission.
     */
    public final boolean needsPermissions() {
        return needsPermission();
    }
}
