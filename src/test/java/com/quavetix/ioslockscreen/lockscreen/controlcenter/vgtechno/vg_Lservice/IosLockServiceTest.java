/*
 * Starts IosLockService under Robolectric and checks the overlay it adds to the window manager. It
 * covers which theme view sb_themeX selects and how later preference changes reach an existing
 * view, on a new start or a screen-off. It also covers unlock by slide and by paging, and hiding
 * the lock during a call. One ServiceController serves each test, so repeated start calls reach
 * the same service, whose static lockView root is what the tests inspect. Frames are paused, so
 * idle moves the main looper in 50 ms steps to let animations and queued messages run.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.controlcenter.IosThemeView;
import app.controlcenter.LockScreenView;

/** The lock overlay as Android starts it: theme X or theme 8, its settings, unlock and calls. */
@RunWith(RobolectricTestRunner.class)
public class IosLockServiceTest {
    private Context app;
    private SharedPreferences prefs;
    private ServiceController<IosLockService> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The preferences file the tests write before a start so the service applies the values.
        prefs = app.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        IosLockService.lockView = null;
        ShadowSettings.setCanDrawOverlays(true);
        // Theme X's hint animation repeats for ever: frames only come as the clock moves.
        ShadowChoreographer.setPaused(true);
        // Create only; each test's start sends the command.
        controller = Robolectric.buildService(IosLockService.class).create();
    }

    @After
    public void tearDown() {
        // The static overlay would outlive this test's window manager.
        IosLockService.lockView = null;
    }

    /** One start of the service, as a receiver or the settings screen sends it. */
    private IosLockService start() {
        // Returns the one service instance, so callers can keep it across several starts.
        return controller.withIntent(new Intent(app, IosLockService.class).putExtra("init_ly", true))
                .startCommand(0, 1).get();
    }

    private List<View> overlays() {
        // The shadow window manager lists the views added and not removed, which is how tests
        // count overlays.
        WindowManager wm = (WindowManager) controller.get().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** Lets time pass in frame-sized steps, so the messages queued between frames run too. */
    private static void idle(long ms) {
        // Rounds up to whole 50 ms steps: idle(100) runs two steps and idle(120) runs three.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void showsThemeXThenTheme8AfterTheSwitchFlips() {
        IosLockService service = start();
        // Default preferences give theme X, whose root is the static lockView and the only
        // overlay.
        assertTrue(service.lockController instanceof LockScreenView);
        assertSame(service.simpleLock.rootLayout, IosLockService.lockView);
        assertEquals(1, overlays().size());
        assertSame(IosLockService.lockView, overlays().get(0));
        assertEquals(View.VISIBLE, IosLockService.lockView.getVisibility());

        prefs.edit().putBoolean("sb_themeX", false).commit();
        start();
        // Same service, new controller: the lockPager root replaces the theme X root.
        assertTrue(service.lockController instanceof IosThemeView);
        assertSame(service.lockPager.rootLayout, IosLockService.lockView);
        // The theme X view is taken off the screen; only the theme 8 view stays.
        assertEquals(1, overlays().size());
        assertSame(IosLockService.lockView, overlays().get(0));
        assertEquals(View.VISIBLE, IosLockService.lockView.getVisibility());
        // The theme 8 pager opens on the middle of its three pages.
        assertEquals(3, service.lockPager.pager.getAdapter().getCount());
        assertEquals(1, service.lockPager.pager.getCurrentItem());
    }

    @Test
    public void aChangedSettingReachesTheViewOnTheNextStart() {
        IosLockService service = start();
        View root = IosLockService.lockView;
        // Looked up once; the same TextViews are checked after the second start.
        TextView battery = root.findViewById(R.id.tv_battery_per);
        TextView bottom = root.findViewById(R.id.tv_bottom);
        assertEquals(View.VISIBLE, battery.getVisibility());
        assertEquals("Swipe to Unlock", bottom.getText().toString());

        prefs.edit().putBoolean("sb_battery_percentage", false).putString("swipe_unlock_text", "Go").commit();
        start();
        // The same view, updated in place.
        assertSame(root, IosLockService.lockView);
        assertEquals(View.GONE, battery.getVisibility());
        assertEquals("Go", bottom.getText().toString());
    }

    @Test
    public void aDestroyedServiceTakesItsOverlayOffTheScreen() {
        start();
        controller.destroy();
        assertTrue(overlays().isEmpty());
        // A new service builds and shows a new overlay.
        controller = Robolectric.buildService(IosLockService.class).create();
        start();
        assertEquals(1, overlays().size());
    }

    @Test
    public void aFreshViewGetsTheMusicControlSetting() {
        // Set before the first start, so the view is built with the setting rather than updated
        // later.
        prefs.edit().putBoolean("sb_music_control", false).commit();
        IosLockService service = start();
        // panelVisible false means the music panel is hidden.
        assertFalse(service.simpleLock.controlGroupOne.panelVisible);
    }

    /** A screen event, as IosLockActive's receiver hands it on to this service. */
    private void screen(String action) {
        // ScreenReceiver only records a service start; the recorded intent is then given to this
        // controller by hand, as Robolectric does not run started services itself.
        new ScreenReceiver().onReceive(app, new Intent(action));
        controller.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 1);
    }

    @Test
    public void settingsChangedAfterTheOverlayIsBuiltShowOnceTheScreenGoesOff() throws Exception {
        // A 7 by 5 PNG in the private "wallpaper" file; its width of 7 identifies it later as the
        // lock background.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(7, 5, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.OutputStream out = app.openFileOutput("wallpaper", Context.MODE_PRIVATE)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same checks run for theme X, then theme 8, with all preferences cleared between
        // them.
        for (boolean themeX : new boolean[] {true, false}) {
            prefs.edit().clear().putBoolean("sb_themeX", themeX).commit();
            IosLockService service = start();
            View root = IosLockService.lockView;
            // Every setting changes after the view is built, so only the screen-off event can
            // carry them to it.
            prefs.edit().putBoolean("sb_simple_password", true).putString("password", "1234")
                    .putBoolean("sb_24h_time", false).putBoolean("sb_battery_percentage", false)
                    .putString("swipe_unlock_text", "Go").putString("slide_unlock_text", "Go")
                    .putBoolean("is_apple_wallpaper", false).putBoolean("is_change_gallery_img", true).commit();
            screen(Intent.ACTION_SCREEN_OFF);
            assertSame(root, IosLockService.lockView);
            assertEquals(View.VISIBLE, root.getVisibility());
            // The passcode fields differ by theme, so each check picks the field for the current
            // one.
            assertTrue(themeX ? service.simpleLock.passwordRequired : service.lockPager.passwordEnabled);
            assertEquals("1234", (themeX ? service.simpleLock.passwordView : service.lockPager.passcodePanel).password);
            // "hh:mm a" rather than "HH:mm".
            assertEquals(8, (themeX ? service.simpleLock.controlGroupOne : service.lockPager.controlCenter).timeText.length());
            assertEquals(View.GONE, root.findViewById(R.id.tv_battery_per).getVisibility());
            // Theme 8 shows the slide text in the view its control center creates.
            TextView unlockText = themeX ? root.findViewById(R.id.tv_bottom)
                    : service.lockPager.controlCenter.createView().findViewById(R.id.tv_theme);
            assertEquals("Go", unlockText.getText().toString());
            assertEquals(7, root.getBackground().getIntrinsicWidth());

            // The screen coming on just after an unlock leaves the lock hidden.
            service.lockScreen();
            screen(Intent.ACTION_SCREEN_ON);
            assertEquals(View.INVISIBLE, root.getVisibility());
        }
    }

    /**
     * Returns a new event; callers dispatch it and do not recycle it.
     */
    private static MotionEvent touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 500f, y, 0);
    }

    @Test
    public void aSlideUpWithNoPasscodeUnlocksOnlyOnRelease() {
        IosLockService service = start();
        View bottomPanel = service.simpleLock.bottomPanel;
        // The down lands 10 px past bottomOffset; the move then goes up to y 100.
        float bottom = service.simpleLock.bottomOffset + 10;
        bottomPanel.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, bottom));
        bottomPanel.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100f));
        idle(500);
        // A drag alone never unlocks.
        assertEquals(View.VISIBLE, IosLockService.lockView.getVisibility());

        bottomPanel.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100f));
        idle(500);
        assertEquals(View.INVISIBLE, IosLockService.lockView.getVisibility());
    }

    @Test
    public void theme8UnlocksOnThePasscodePageWhenThereIsNoPasscode() {
        prefs.edit().putBoolean("sb_themeX", false).commit();
        IosLockService service = start();
        // Paging to 0 with no passcode is expected to unlock once the page change settles.
        service.lockPager.pager.setCurrentItem(0);
        idle(500);
        assertEquals(View.INVISIBLE, IosLockService.lockView.getVisibility());
    }

    @Test
    public void theme8StaysOnThePasscodePageWithAPasscode() {
        prefs.edit().putBoolean("sb_themeX", false).putBoolean("sb_simple_password", true)
                .putString("password", "1234").commit();
        IosLockService service = start();
        IosThemeView view = service.lockPager;
        service.lockPager.pager.setCurrentItem(0);
        // With a passcode the lock stays visible on page 0.
        idle(400);
        assertEquals(View.VISIBLE, IosLockService.lockView.getVisibility());
        // Page 0 holds the keypad.
        assertSame(view.pager, view.passcodePanel.inflateView().getParent());
        // An unlock resets the view to its lock page for the next time it shows.
        service.lockScreen();
        // lockScreen puts the pager back on page 1.
        assertEquals(1, view.pager.getCurrentItem());
    }

    private void phone(String state) {
        // The phone state arrives as a broadcast; 100 ms (two steps) lets the receivers run.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state));
        idle(100);
    }

    @Test
    public void aCallHidesTheLockUntilItEnds() {
        IosLockService service = start();
        // Ringing hides the overlay.
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        assertEquals(View.INVISIBLE, IosLockService.lockView.getVisibility());
        // A start during the call keeps it hidden.
        start();
        assertEquals(View.INVISIBLE, IosLockService.lockView.getVisibility());
        // The idle state ends the call: the overlay shows again and inCall is cleared.
        phone(TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(View.VISIBLE, IosLockService.lockView.getVisibility());
        assertFalse(service.inCall);
    }

    @Test
    public void theGalleryWallpaperIsReadFromThePrivateFile() throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(7, 5, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.OutputStream out = app.openFileOutput("wallpaper", Context.MODE_PRIVATE)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Selects the gallery wallpaper, so start reads the file written above.
        prefs.edit().putBoolean("is_apple_wallpaper", false).commit();
        start();
        assertNotNull(IosLockService.lockView.getBackground());
        assertEquals(7, IosLockService.lockView.getBackground().getIntrinsicWidth());
    }
}
