/*
 * Tests the settings screens as a user taps them. Every switch, row and dialog is expected to
 * write into the "mypref" shared preferences, which the tests read back directly. Some tests seed
 * a stored PIN or flag before the screen starts, because the screens read these at creation.
 * Others follow a screen's started intents or results, such as passcode setup for result, gallery
 * pick and UCrop crop, and the wallpaper preview, through the activity shadow.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** The settings screens as a user taps them; every value lands in "mypref". */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE. Tests such as the six-digit passcode one rely on a key like
     * "password" being absent unless the test stores it.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("mypref", 0);

    private static String nextClass(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null only when nothing was started. An intent without a component would throw
        // here.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void mainScreen_switchesRowsAndDialogs() {
        ScreensFlowTest.grantSpecial(app, true, true);
        VG_MainActivity main = Robolectric.setupActivity(VG_MainActivity.class);
        int[] switches = {R.id.sw_battery_per, R.id.sw_time_format, R.id.sw_music_control, R.id.sw_vibration, R.id.sw_unlock_sound, R.id.sw_enable_lock};
        String[] keys = {"sb_battery_percentage", "sb_24h_time", "sb_music_control", "sb_vibration", "sb_unlock_sound", "sb_enable_screen_lock"};
        for (int i = 0; i < switches.length; i++) {
            SwitchButton sw = main.findViewById(switches[i]);
            sw.setChecked(!sw.isChecked());
            // The default passed is the opposite of the switch, so a key the screen never wrote
            // fails the check instead of matching by chance.
            assertEquals(keys[i], sw.isChecked(), prefs.getBoolean(keys[i], !sw.isChecked()));
        }
        ((SwitchButton) main.findViewById(R.id.sw_notification_unlock)).setChecked(true);
        assertEquals("Coming soon...", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("sb_unlock_password"));

        main.findViewById(R.id.rl_theme8).performClick();
        // The theme8 row and themeX are exclusive: choosing one writes false for the other.
        assertTrue(prefs.getBoolean("sb_theme8", false));
        assertFalse(prefs.getBoolean("sb_themeX", true));
        main.findViewById(R.id.rl_disable_lockscreen).performClick();
        assertEquals("android.app.action.SET_NEW_PASSWORD", shadowOf(main).getNextStartedActivity().getAction());
        main.findViewById(R.id.rl_change_passcode).performClick();
        assertEquals(VG_SetPasswordActivity.class.getName(), nextClass(main));

        main.findViewById(R.id.rl_edit_carrier_name).performClick();
        // The dialog opens pre-filled with "Carrier" when no carrier name is stored.
        EditText carrier = main.dialog.findViewById(R.id.et_carrier_name);
        assertEquals("Carrier", carrier.getText().toString());
        carrier.setText("My Net");
        main.dialog.findViewById(R.id.tv_done).performClick();
        assertEquals("My Net", prefs.getString("sim_name", null));

        main.findViewById(R.id.rl_edit_text).performClick();
        assertEquals("Swipe to Unlock", ((EditText) main.dialog.findViewById(R.id.et_themeX)).getText().toString());
        ((EditText) main.dialog.findViewById(R.id.et_theme8)).setText("> Go");
        main.dialog.findViewById(R.id.tv_done).performClick();
        assertEquals("> Go", prefs.getString("slide_unlock_text", null));
        assertEquals("Swipe to Unlock", prefs.getString("swipe_unlock_text", null));
    }

    @Test
    public void mainScreen_simplePasscodeNeedsStoredPin() {
        ScreensFlowTest.grantSpecial(app, true, true);
        VG_MainActivity main = Robolectric.setupActivity(VG_MainActivity.class);
        // With no stored PIN the switch cannot stay on. It snaps back off and passcode setup is
        // started for result 111.
        main.simplePasscodeSwitch.setChecked(true);
        assertFalse(main.simplePasscodeSwitch.isChecked());
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(111, started.requestCode);
        assertEquals(VG_SetPasswordActivity.class.getName(), started.intent.getComponent().getClassName());

        prefs.edit().putString("password", "1234").apply();
        // Even a cancelled result turns the switch on, because by then a PIN is stored.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertTrue(main.simplePasscodeSwitch.isChecked());
        assertTrue(prefs.getBoolean("sb_simple_password", false));
    }

    @Test
    public void securityScreen_switchesAndChangePasscode() {
        // A PIN is stored first so turning simple passcode on is accepted at once.
        prefs.edit().putString("password", "1234").apply();
        VG_SecurityActivity security = Robolectric.setupActivity(VG_SecurityActivity.class);
        security.simplePasscodeSwitch.setChecked(true);
        assertTrue(prefs.getBoolean("sb_simple_password", false));
        security.musicControlSwitch.setChecked(false);
        assertFalse(prefs.getBoolean("sb_music_control", true));
        security.notificationContentSwitch.setChecked(true);
        assertEquals("Coming soon...", ShadowToast.getTextOfLatestToast());
        security.changePasscodeLayout.performClick();
        assertEquals(VG_SetPasswordActivity.class.getName(), nextClass(security));
        security.backButton.performClick();
        assertTrue(security.isFinishing());
    }

    @Test
    public void passcode_newPinConfirmedAfterMismatch() {
        VG_SetPasswordActivity screen = Robolectric.setupActivity(VG_SetPasswordActivity.class);
        assertEquals("Enter 4-6 digits", screen.hintText.getText().toString());
        // Four digits show the continue button but do not move on by themselves.
        screen.passwordInput.setText("1234");
        assertEquals(View.VISIBLE, screen.continueButton.getVisibility());
        screen.continueButton.performClick();
        assertEquals("Confirm your PIN", screen.hintText.getText().toString());
        screen.passwordInput.setText("1235");
        // A mismatch clears the input and stays in the confirm step, so the next entry is compared
        // with the first PIN again.
        assertEquals("No match PIN", ShadowToast.getTextOfLatestToast());
        assertEquals("", screen.passwordInput.getText().toString());
        screen.passwordInput.setText("1234");
        // A matching confirmation saves the PIN and closes the screen.
        assertEquals("1234", prefs.getString("password", null));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void passcode_sixDigitsMoveOnAndDigitsShowHide() {
        VG_SetPasswordActivity screen = Robolectric.setupActivity(VG_SetPasswordActivity.class);
        // Six digits move on at once, without the continue button.
        screen.passwordInput.setText("123456");
        assertEquals("Confirm your PIN", screen.hintText.getText().toString());
        assertEquals("123456", screen.firstPasscode);
        screen.showPasswordIcon.performClick();
        assertEquals(View.VISIBLE, screen.hidePasswordIcon.getVisibility());
        // HideReturnsTransformationMethod shows the digits in plain text.
        assertTrue(screen.passwordInput.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        screen.hidePasswordIcon.performClick();
        assertEquals(View.VISIBLE, screen.showPasswordIcon.getVisibility());
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
        // Leaving before confirming stores no PIN.
        assertNull(prefs.getString("password", null));
    }

    @Test
    public void passcode_oldPinAskedFirst() {
        prefs.edit().putString("password", "2468").apply();
        VG_SetPasswordActivity screen = Robolectric.setupActivity(VG_SetPasswordActivity.class);
        assertEquals("Enter your old PIN", screen.hintText.getText().toString());
        // A wrong old PIN shows a toast and keeps asking for the old PIN.
        screen.passwordInput.setText("1111");
        assertEquals("Incorrect PIN", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter your old PIN", screen.hintText.getText().toString());
        screen.passwordInput.setText("2468");
        assertEquals("Enter your new PIN", screen.hintText.getText().toString());
        // After the old PIN matches, the screen switches to new-PIN setup.
        assertTrue(screen.isNewPasscodeSetup);
    }

    @Test
    public void settingScreen_lockTypeShareAndRate() {
        VG_SettingActivity setting = Robolectric.setupActivity(VG_SettingActivity.class);
        setting.disableLockscreenLayout.performClick();
        assertEquals("android.app.action.SET_NEW_PASSWORD", shadowOf(setting).getNextStartedActivity().getAction());
        setting.shareLayout.performClick();
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the Play Store page built from the package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        setting.rateLayout.performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(setting).getNextStartedActivity().getDataString());
    }

    @Test
    public void themeScreen_rowsAreExclusive() {
        VG_Theme_Activity theme = Robolectric.setupActivity(VG_Theme_Activity.class);
        // themeX starts selected when nothing is stored.
        assertEquals(R.drawable.ic_shape_on, shadowOf(theme.themeXImage.getDrawable()).getCreatedFromResId());
        theme.theme8Layout.performClick();
        assertTrue(prefs.getBoolean("sb_theme8", false));
        assertFalse(prefs.getBoolean("sb_themeX", true));
        assertEquals(R.drawable.ic_shape_off, shadowOf(theme.themeXImage.getDrawable()).getCreatedFromResId());
        theme.themeXLayout.performClick();
        assertTrue(prefs.getBoolean("sb_themeX", false));
        assertFalse(prefs.getBoolean("sb_theme8", true));
    }

    @Test
    public void wallpaperScreen_gridOpensPreview() {
        VG_WallpaperActivity screen = Robolectric.setupActivity(VG_WallpaperActivity.class);
        RecyclerView grid = screen.wallpaperList;
        assertEquals(4, grid.getAdapter().getItemCount());
        // Without measure and layout, the grid creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(VG_WallpaperPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the wallpaper's asset URI and its index.
        assertEquals(screen.wallpapers.get(1), preview.getStringExtra("img"));
        assertTrue(preview.getStringExtra("img").startsWith("file:///android_asset/wallpaper/wallpaper_"));
        assertEquals(1, preview.getIntExtra("img_pos", -1));
    }

    @Test
    public void wallpaperScreen_galleryCropSavesWallpaper() throws Exception {
        VG_WallpaperActivity screen = Robolectric.setupActivity(VG_WallpaperActivity.class);
        screen.findViewById(R.id.fab_open_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The gallery pick uses request code 21.
        assertEquals(21, pick.requestCode);

        // A 400x400 red PNG in the cache dir plays the picked image.
        File picked = new File(app.getCacheDir(), "picked.png");
        Bitmap image = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        // 69 is the request code UCrop uses for its crop activity.
        assertEquals(69, crop.requestCode);
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        // The crop activity sets an OK result on creation here, and that result is handed back to
        // the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());

        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        Bitmap saved = BitmapFactory.decodeFile(new File(app.getFilesDir(), "wallpaper").getPath());
        // 400x400 cropped to 9:16 is 225x400, saved at half size.
        assertEquals(200, saved.getHeight());
        // Trace: 400 * 9/16 = 225 wide, halved to 112.5. The tolerance of 1 accepts either
        // rounding, 112 or 113.
        assertEquals(112, saved.getWidth(), 1);
        // A gallery wallpaper clears the built-in wallpaper flag and sets the gallery flag.
        assertFalse(prefs.getBoolean("is_apple_wallpaper", true));
        assertTrue(prefs.getBoolean("is_change_gallery_img", false));
        assertEquals("Wallpaper Applied Successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewScreen_clockAndLockScreenChoice() {
        prefs.edit().putBoolean("sb_24h_time", false).apply();
        Intent intent = new Intent(app, VG_WallpaperPreviewActivity.class).putExtra("img", "file:///android_asset/wallpaper/wallpaper_2.jpg");
        VG_WallpaperPreviewActivity preview = Robolectric.buildActivity(VG_WallpaperPreviewActivity.class, intent).setup().get();
        // With 24-hour time off, the clock reads two digits, a colon, two digits, then a marker
        // after a space.
        assertTrue(preview.timeText.getText().toString().matches("\\d\\d:\\d\\d \\S+"));
        assertTrue(preview.previewImage.getDrawable() != null);

        preview.findViewById(R.id.ly_set).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping the area outside the sheet dismisses it, and the preview stays open.
        dialog.findViewById(R.id.view_outside).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(preview.isFinishing());

        preview.findViewById(R.id.ly_set).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_set_lockscreen).performClick();
        // Only the file name, the last segment of the img URI, is stored.
        assertEquals("wallpaper_2.jpg", prefs.getString("wallpaper_name", null));
        assertTrue(prefs.getBoolean("is_apple_wallpaper", false));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void notificationGuide_closesAfterAnimation() {
        VG_NotificationActivity guide = Robolectric.setupActivity(VG_NotificationActivity.class);
        assertTrue(guide.notificationSwitch.isChecked());
        assertFalse(guide.isFinishing());
        // Advances the main looper's clock by 3 seconds, running every task due by then. The guide
        // finishes within that time.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(guide.isFinishing());
    }
}
