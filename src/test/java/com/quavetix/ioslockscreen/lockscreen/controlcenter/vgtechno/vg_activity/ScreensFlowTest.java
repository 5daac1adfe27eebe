/*
 * Tests the entry path through the app's screens: the first screen with its runtime permissions,
 * the home screen, the permission screen with its five special grants, and the exit dialog.
 * grantSpecial sets up the special grants and is also used by SettingsScreensTest. Its two flags
 * drop either the phone permission or the music service's listener entry, so a test can check one
 * missing grant. Each test checks what a screen starts through the activity shadow, and whether
 * the screen finishes.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;

import com.karumi.dexter.DexterActivity;
import com.kyleduo.switchbutton.SwitchButton;
import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockActive;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosMusicService;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/** The way into the app: first screen, permission screen, home screen and exit. */
@RunWith(RobolectricTestRunner.class)
public class ScreensFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Grants the five things the permission screen waits for, leaving out the ones named. */
    static void grantSpecial(Application app, boolean phone, boolean listeners) {
        if (phone) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        // Entries in enabled_notification_listeners are flattened component names joined by ':'.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listeners
                ? new ComponentName(app, IosNotificationService.class).flattenToString() + ":"
                + new ComponentName(app, IosMusicService.class).flattenToString()
                : new ComponentName(app, IosNotificationService.class).flattenToString());
    }

    private static Class<?> nextActivity(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started or the intent names no component, as with
        // action-only intents.
        return intent == null || intent.getComponent() == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An unloadable class name means the screen started something outside this app's
            // classpath, so the test fails with that cause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstScreen_allGranted_opensHome() {
        // All three runtime permissions the first screen asks for are already granted, so the
        // start button goes straight to the home screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.POST_NOTIFICATIONS);
        VG_FirstActivity first = Robolectric.setupActivity(VG_FirstActivity.class);
        first.findViewById(R.id.btn_start).performClick();
        assertEquals(VG_StartActivity.class, nextActivity(first));
    }

    @Test
    public void firstScreen_deniedPermission_stays() {
        // POST_NOTIFICATIONS is left out, so the first screen asks through Dexter's activity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        VG_FirstActivity first = Robolectric.setupActivity(VG_FirstActivity.class);
        first.findViewById(R.id.btn_start).performClick();
        Intent dexterIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(DexterActivity.class, classOf(dexterIntent));
        // The system dialog answers "deny" for the missing one.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, dexterIntent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // -1 and 0 are PERMISSION_DENIED and PERMISSION_GRANTED. Only POST_NOTIFICATIONS is
            // refused.
            results[i] = Manifest.permission.POST_NOTIFICATIONS.equals(request.requestedPermissions[i]) ? -1 : 0;
        }
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // The Dexter intent was already consumed above, so null here means the refusal started
        // nothing new.
        assertEquals(null, nextActivity(first));
        assertFalse(first.isFinishing());
    }

    @Test
    public void home_withoutSpecialGrants_opensPermissionScreen() {
        // Only the music listener is missing, which is enough for the home screen to send the user
        // to the permission screen.
        grantSpecial(app, true, false);
        VG_StartActivity start = Robolectric.setupActivity(VG_StartActivity.class);
        assertEquals(VG_PermissionActivity.class, nextActivity(start));
        assertTrue(start.isFinishing());
    }

    @Test
    public void permissionScreen_allowShowsOnlyWithAllFiveGrants() {
        // Everything but the phone permission is granted.
        grantSpecial(app, false, true);
        ActivityController<VG_PermissionActivity> controller = Robolectric.buildActivity(VG_PermissionActivity.class).setup();
        VG_PermissionActivity screen = controller.get();
        assertEquals(View.GONE, screen.allowButton.getVisibility());
        // Without the phone permission the screen asks for it.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // The overlay row shows its "on" icon because that grant is present.
        assertEquals(R.drawable.ic_on, shadowOf(screen.drawOverAppsIcon.getDrawable()).getCreatedFromResId());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The screen rechecks its grants on resume, so the allow button appears without rebuilding
        // the activity.
        controller.pause().resume();
        assertEquals(View.VISIBLE, screen.allowButton.getVisibility());
        screen.allowButton.performClick();
        assertEquals(VG_StartActivity.class, nextActivity(screen));
    }

    @Test
    public void permissionScreen_deniedPhoneIsAskedOnceThenDetailsOpen() {
        grantSpecial(app, false, true);
        ActivityController<VG_PermissionActivity> controller = Robolectric.buildActivity(VG_PermissionActivity.class).setup();
        VG_PermissionActivity screen = controller.get();
        // Request code 0 is used for the phone permission request.
        assertEquals(0, shadowOf(screen).getLastRequestedPermission().requestCode);
        // Cleared so that the only started activity left to read is the one caused by the resume.
        shadowOf(screen).clearNextStartedActivities();
        // A permanent denial answers at once, and the screen resumes.
        controller.pause().resume();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void permissionScreen_rowsOpenSystemScreens() {
        // Nothing special is granted here, so each row's icon reads off.
        VG_PermissionActivity screen = Robolectric.setupActivity(VG_PermissionActivity.class);
        assertEquals(R.drawable.ic_off, shadowOf(screen.notificationAccessIcon.getDrawable()).getCreatedFromResId());
        shadowOf(screen).clearNextStartedActivities();
        // Each row opens its own system settings action.
        screen.drawOverAppsIcon.performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen).getNextStartedActivity().getAction());
        screen.modifySettingsIcon.performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        screen.notificationAccessIcon.performClick();
        // The guide is started last, on top of the system list.
        assertEquals(VG_NotificationActivity.class, nextActivity(screen));
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        screen.doNotDisturbIcon.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    /**
     * Starting the home screen resets the open counter from 4 to 0, marks the first open as done,
     * and starts IosLockActive.
     */
    @Test
    public void home_tilesLockSwitchCountAndBack() {
        grantSpecial(app, true, true);
        SharedPreferences prefs = app.getSharedPreferences("mypref", 0);
        prefs.edit().putInt("open_app_time", 4).apply();
        VG_StartActivity home = Robolectric.setupActivity(VG_StartActivity.class);
        assertEquals(0, prefs.getInt("open_app_time", -1));
        assertFalse(prefs.getBoolean("first_open_app", true));
        assertEquals(IosLockActive.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ((SwitchButton) home.findViewById(R.id.sw_enable_lock)).setChecked(false);
        assertFalse(prefs.getBoolean("sb_enable_screen_lock", true));
        assertEquals(IosLockActive.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Tiles and targets are matched by index.
        int[] tiles = {R.id.img_wallaper, R.id.img_theme, R.id.img_security, R.id.img_appearance, R.id.mSettings};
        Class<?>[] targets = {VG_WallpaperActivity.class, VG_Theme_Activity.class, VG_SecurityActivity.class,
                VG_MainActivity.class, VG_SettingActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(targets[i], nextActivity(home));
        }
        home.onBackPressed();
        // Back opens the exit screen instead of closing home.
        assertEquals(VG_ExitActivity.class, nextActivity(home));
        assertFalse(home.isFinishing());
    }

    @Test
    public void exitScreen_yesClosesAppNoGoesBack() {
        VG_ExitActivity exit = Robolectric.setupActivity(VG_ExitActivity.class);
        // Both answers finish the exit screen. The no answer simply goes back.
        exit.findViewById(R.id.tv_exit_no).performClick();
        assertTrue(exit.isFinishing());

        VG_ExitActivity exit2 = Robolectric.setupActivity(VG_ExitActivity.class);
        exit2.findViewById(R.id.tv_exit_yes).performClick();
        assertTrue(exit2.isFinishing());
    }
}
