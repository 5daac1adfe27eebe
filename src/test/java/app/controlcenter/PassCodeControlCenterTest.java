/*
 * Drives the lock service under Robolectric and checks the views it builds. It covers the theme X
 * passcode keypad and control center tiles, plus drags, notification unlock and rebuilds shared
 * with theme 8. Each test goes through start, which writes the passcode preferences and sends the
 * init_ly start command, then reads fields of the returned view. Touches go as raw MotionEvents to
 * the exact child view. Time moves only by idling the main looper, because choreographer frames
 * are paused in setUp. The static IosLockService.lockView is cleared before and after each test so
 * no overlay carries across tests.
 */
package app.controlcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockService;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosMusicService;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosNotificationService;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;

/** The passcode keypad and the control center tiles of the theme X lock, as the started lock service builds it. */
@RunWith(RobolectricTestRunner.class)
public class PassCodeControlCenterTest {
    /**
     * One controller per test; every start call delivers another start command to the same service
     * instance instead of making a new one.
     */
    private ServiceController<IosLockService> controller;
    /**
     * The created service, kept so tests can read its simpleLock, lockPager and flash state
     * directly.
     */
    private IosLockService service;

    /**
     * Before each test: fakes a camera with a flash, grants overlay drawing, pauses frames, then
     * creates the service without starting it.
     */
    @Before
    public void setUp() {
        // One camera with a flash, so the torch can be switched.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class))
                .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // The camera entry alone is not enough; the package manager must also report the flash
        // feature.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        ShadowSettings.setCanDrawOverlays(true);
        // Theme X's hint animation repeats for ever: frames only come as the clock moves.
        ShadowChoreographer.setPaused(true);
        // lockView is static and outlives a test, so it is cleared before the service is created.
        IosLockService.lockView = null;
        controller = Robolectric.buildService(IosLockService.class).create();
        service = controller.get();
    }

    @After
    public void tearDown() {
        // Cleared again so the next test, with its own application and window manager, starts with
        // no overlay.
        IosLockService.lockView = null;
    }

    /** Starts the lock, with a passcode unless it is empty, as a receiver does; returns its theme X view. */
    private LockScreenView start(String password) {
        // sb_simple_password is true only for a non-empty password, so start("") gives a lock with
        // no passcode.
        service.getSharedPreferences("mypref", 0).edit().putBoolean("sb_simple_password", !password.isEmpty())
                .putString("password", password).commit();
        // Every call sends the same init_ly intent, so a second call in one test is a second start
        // of the same service.
        controller.withIntent(new Intent(service, IosLockService.class).putExtra("init_ly", true)).startCommand(0, 1);
        // Returns the theme X view; callers that start theme 8 read lockPager instead and ignore
        // this value.
        return service.simpleLock;
    }

    /** The passcode page, shown as an upward slide shows it. */
    private PassCodeController keypad(String password) {
        LockScreenView lock = start(password);
        // Moves the lock to its passcode state directly, without a slide animation.
        lock.switchState(LockScreenView.LockState.PASSWORD);
        PassCodeController passCode = lock.passwordView;
        // Measuring and laying out the keypad root at 1080 by 1920 gives the GridView real
        // children, which press looks up by position.
        View root = passCode.inflateView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return passCode;
    }

    /** Presses the key of one digit as a finger does: ACTION_DOWN on the keypad cell. */
    private static void press(PassCodeController passCode, String digits) {
        GridView grid = passCode.keypadGrid;
        for (char c : digits.toCharArray()) {
            int digit = c - '0';
            // Digits 1 to 9 sit at positions 0 to 8 and 0 sits at position 10, so "157" presses
            // positions 0, 4 and 6; subtracting the first visible position turns a position into a
            // child index.
            View key = grid.getChildAt((digit == 0 ? 10 : digit - 1) - grid.getFirstVisiblePosition());
            // Only ACTION_DOWN at (5, 5) is sent, with no ACTION_UP, so the keys must act on
            // press.
            MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
            key.dispatchTouchEvent(down);
            down.recycle();
        }
    }

    @Test
    public void rightPasscodeUnlocks() {
        PassCodeController passCode = keypad("1570");
        press(passCode, "157");
        // After three of four digits the third dot is disabled, which is how a filled dot shows;
        // nothing has unlocked yet.
        assertFalse(passCode.dotViews[2].isEnabled());
        assertEquals(View.VISIBLE, IosLockService.lockView.getVisibility());
        press(passCode, "0");

        // The fourth right digit unlocks with no idling: the overlay is hidden, the view is back
        // in LOCK and the count is reset.
        assertEquals(View.INVISIBLE, IosLockService.lockView.getVisibility());
        assertEquals(LockScreenView.LockState.LOCK, service.simpleLock.state);
        assertEquals(0, (int) passCode.enteredCount);
    }

    @Test
    public void wrongPasscodeIsRefusedAndCleared() {
        PassCodeController passCode = keypad("1234");
        press(passCode, "1243");
        // All four wrong digits are counted before the refusal runs.
        assertEquals(4, (int) passCode.enteredCount);

        // In frame-sized steps, so the messages queued between the shake's frames run too.
        for (int t = 0; t < 2000; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        // After the refusal the lock stays on its passcode page, the count is zero, every dot is
        // enabled again and the hint reads "Try Again".
        assertEquals(View.VISIBLE, IosLockService.lockView.getVisibility());
        assertEquals(LockScreenView.LockState.PASSWORD, service.simpleLock.state);
        assertEquals(0, (int) passCode.enteredCount);
        for (View dot : passCode.dotViews) {
            assertTrue(dot.isEnabled());
        }
        assertEquals("Try Again", passCode.hintText.getText().toString());
        // The cleared keypad takes the right code afterwards.
        press(passCode, "1234");
        assertEquals(View.INVISIBLE, IosLockService.lockView.getVisibility());
    }

    @Test
    public void backKeyDeletesDigitThenCancels() {
        PassCodeController passCode = keypad("1234");
        press(passCode, "12");
        // With two digits entered the action text deletes: one click leaves one digit and
        // re-enables dot 1.
        passCode.actionText.performClick();
        assertEquals(1, (int) passCode.enteredCount);
        assertTrue(passCode.dotViews[1].isEnabled());
        // A second click empties the entry, and the text then becomes the cancel label.
        passCode.actionText.performClick();
        assertEquals(service.getString(R.string.cancel), passCode.actionText.getText().toString());
        passCode.actionText.performClick();
        // Cancel returns to the lock page and leaves the lock shown.
        assertEquals(LockScreenView.LockState.LOCK, service.simpleLock.state);
        assertEquals(View.VISIBLE, IosLockService.lockView.getVisibility());
    }

    /** The control center, opened as a pull-down on the status bar opens it. */
    private ControlCenterView controlCenter() {
        // Control center tests use no passcode.
        LockScreenView lock = start("");
        lock.switchState(LockScreenView.LockState.LOCK_CONTROL_CENTER);
        return lock.controlCenterView;
    }

    /**
     * A full tap: the down and up land 2 and 1 pixels apart, and the up is stamped millis after
     * the down, so tiles that time a press see that length.
     */
    private static void tap(View view, long millis) {
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 10, 10, 0);
        MotionEvent up = MotionEvent.obtain(downTime, downTime + millis, MotionEvent.ACTION_UP, 12, 11, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * Returns the resource id the view's drawable was loaded from, so a tile is checked by the
     * image it shows; the drawable must come from a resource.
     */
    private static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void flashlightTileSwitchesTorch() {
        ControlCenterView controlCenter = controlCenter();
        assertEquals(R.drawable.ios11_control_center_flashlight_off, imageOf(controlCenter.flashlightButton));

        // Each 50 ms tap toggles the service's torch and the tile image together.
        tap(controlCenter.flashlightButton, 50);
        assertTrue(service.isFlashOn());
        assertEquals(R.drawable.ios11_control_center_flashlight_on, imageOf(controlCenter.flashlightButton));

        tap(controlCenter.flashlightButton, 50);
        assertFalse(service.isFlashOn());
        assertEquals(R.drawable.ios11_control_center_flashlight_off, imageOf(controlCenter.flashlightButton));
    }

    @Test
    public void rotationTileFlipsAutoRotateOnTapOnly() throws Exception {
        // Auto-rotate is on before the view is built, so the tile opens showing lock_device_on.
        Settings.System.putInt(service.getContentResolver(), "accelerometer_rotation", 1);
        ControlCenterView controlCenter = controlCenter();
        assertEquals(R.drawable.ios11_control_center_lock_device_on, imageOf(controlCenter.rotateButton));

        // A press held longer than 200 ms is no tap.
        tap(controlCenter.rotateButton, 300);
        assertEquals(1, Settings.System.getInt(service.getContentResolver(), "accelerometer_rotation"));

        // A 50 ms tap writes 0 and shows the off image; the next tap writes 1 back.
        tap(controlCenter.rotateButton, 50);
        assertEquals(0, Settings.System.getInt(service.getContentResolver(), "accelerometer_rotation"));
        assertEquals(R.drawable.ios11_control_center_lock_device_off, imageOf(controlCenter.rotateButton));

        tap(controlCenter.rotateButton, 50);
        assertEquals(1, Settings.System.getInt(service.getContentResolver(), "accelerometer_rotation"));
        assertEquals(R.drawable.ios11_control_center_lock_device_on, imageOf(controlCenter.rotateButton));
    }

    @Test
    public void controlCenterFollowsMusicUpdates() {
        ControlCenterView controlCenter = controlCenter();
        // The track lives in static fields of IosMusicService; the finally block restores them so
        // later tests see no track.
        IosMusicService.title = "Song";
        IosMusicService.artist = "Band";
        IosMusicService.playbackState = PlaybackState.STATE_PLAYING;
        try {
            // The view is expected to pick up the static fields when this broadcast arrives.
            service.sendBroadcast(new Intent("com.lockscreenios.MEDIA_UPDATE"));
            // One frame: the overlay's pending layout holds plain messages back until it runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

            assertEquals("Song", controlCenter.musicTitle.getText().toString());
            assertEquals("Band", controlCenter.musicSubtitle.getText().toString());
            // A playing state shows the pause image.
            assertEquals(R.drawable.ios11_control_center_music_pause, imageOf(controlCenter.playButton));
        } finally {
            IosMusicService.title = null;
            IosMusicService.artist = null;
            IosMusicService.playbackState = PlaybackState.STATE_STOPPED;
        }
    }

    @Test
    public void controlCenterOpensWithoutBluetooth() {
        // With no Bluetooth support the control center must still build, and its tile shows off.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        ControlCenterView controlCenter = controlCenter();
        assertEquals(R.drawable.ios11_control_center_bluetooth_off, imageOf(controlCenter.bluetoothButton));
        // Nothing to switch: a tap changes nothing.
        controlCenter.bluetoothButton.performClick();
        assertEquals(R.drawable.ios11_control_center_bluetooth_off, imageOf(controlCenter.bluetoothButton));
    }

    private SharedPreferences prefs() {
        return service.getSharedPreferences("mypref", 0);
    }

    /** Starts theme 8 with no passcode; returns its view. */
    private IosThemeView theme8() {
        // sb_themeX false selects theme 8 on the next start, with no passcode.
        prefs().edit().putBoolean("sb_themeX", false).commit();
        start("");
        return service.lockPager;
    }

    /**
     * One event at x = 500 and the given y, stamped now; successive calls on one view form one
     * gesture.
     */
    private static void drag(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 500f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void dragsFollowTheFingerUntilRelease() {
        // Theme 8: an upward drag on the indicators fades the pager and keeps the fade until release.
        IosThemeView pager = theme8();
        // A 110 px upward move on the indicators; 200 ms later the pager alpha is 0.5 and holds
        // while the finger stays down.
        drag(pager.indicators, MotionEvent.ACTION_DOWN, 1000f);
        drag(pager.indicators, MotionEvent.ACTION_MOVE, 890f);
        idle(200);
        assertEquals(0.5f, pager.pager.getAlpha(), 0.01f);
        // Release brings the alpha back to 1 within 500 ms.
        drag(pager.indicators, MotionEvent.ACTION_UP, 890f);
        idle(500);
        assertEquals(1f, pager.pager.getAlpha(), 0.01f);

        // Theme X: a pull on the status bar widens its sides with the finger until release.
        prefs().edit().putBoolean("sb_themeX", true).commit();
        LockScreenView lock = start("");
        View left = lock.statusBar.findViewById(R.id.view_left);
        // A pull from y 50 to 80: while held, the left side's width is expected to be 80, and 0
        // after release.
        drag(lock.statusBar, MotionEvent.ACTION_DOWN, 50f);
        drag(lock.statusBar, MotionEvent.ACTION_MOVE, 80f);
        idle(300);
        assertEquals(80, ((RelativeLayout.LayoutParams) left.getLayoutParams()).width);
        drag(lock.statusBar, MotionEvent.ACTION_UP, 80f);
        idle(300);
        assertEquals(0, ((RelativeLayout.LayoutParams) left.getLayoutParams()).width);
    }

    @Test
    public void unlockWithNoNotificationOpensNone() {
        IosThemeView pager = theme8();
        // true asks for an unlock with no notification to open; the loop drains every started
        // service and checks that none is the notification service.
        pager.onNotificationClick(true);
        assertEquals(View.INVISIBLE, IosLockService.lockView.getVisibility());
        for (Intent started; (started = shadowOf(service).getNextStartedService()) != null; ) {
            assertFalse(started.getComponent().getClassName().equals(IosNotificationService.class.getName()));
        }
    }

    @Test
    public void aRebuiltLockLeavesNoReceiverOrObserverOfTheOldOne() {
        start("");
        // Counts after the first theme X build are the baseline the rebuilt lock must return to.
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        int observers = shadowOf(service.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).size();
        // A theme switch drops the theme X view, and the switch back drops the theme 8 one; each
        // view is attached to its window at its first frame.
        idle(50);
        theme8();
        idle(50);
        prefs().edit().putBoolean("sb_themeX", true).commit();
        start("");
        idle(50);
        // Equal counts mean the two theme switches left no extra receiver and no extra
        // Settings.System observer.
        assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
        assertEquals(observers, shadowOf(service.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).size());
    }
}
