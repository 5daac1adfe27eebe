package app.controlcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockService;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosMusicService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import lock.LockCallback;

/** The passcode keypad and the control center tiles, driven by the lock service they live in. */
@RunWith(RobolectricTestRunner.class)
public class PassCodeControlCenterTest {
    /** Records what the keypad and tiles report to their lock view. */
    static final class Recorder implements LockCallback {
        final List<Object> calls = new ArrayList<>();

        @Override
        public void switchState(LockScreenView.LockState state) {
            calls.add(state);
        }

        @Override
        public void onUnlockChanged(boolean unlocked) {
            calls.add(unlocked);
        }

        @Override
        public void onPasswordRequested() {
            calls.add("password");
        }

        @Override
        public void onNotificationClick(boolean force) {
            calls.add("notification");
        }
    }

    private final Recorder recorder = new Recorder();
    private IosLockService service;

    @Before
    public void setUp() {
        // One camera with a flash, so the torch can be switched.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class))
                .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        service = Robolectric.buildService(IosLockService.class).create().get();
    }

    private PassCodeController keypad(String password) {
        PassCodeController passCode = new PassCodeController(service, service, recorder);
        View root = passCode.inflateView();
        passCode.setPassCode(password);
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
            View key = grid.getChildAt((digit == 0 ? 10 : digit - 1) - grid.getFirstVisiblePosition());
            MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
            key.dispatchTouchEvent(down);
            down.recycle();
        }
    }

    @Test
    public void rightPasscodeUnlocks() {
        PassCodeController passCode = keypad("1570");
        press(passCode, "157");
        assertTrue(recorder.calls.isEmpty());
        assertFalse(passCode.dotViews[2].isEnabled());
        press(passCode, "0");

        assertEquals(true, recorder.calls.get(0));
        assertEquals(LockScreenView.LockState.LOCK, recorder.calls.get(1));
        assertEquals(View.INVISIBLE, service.lockVisibility);
        assertEquals(0, (int) passCode.enteredCount);
    }

    @Test
    public void wrongPasscodeIsRefusedAndCleared() {
        PassCodeController passCode = keypad("1234");
        press(passCode, "1243");
        assertEquals(4, (int) passCode.enteredCount);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(recorder.calls.isEmpty());
        assertEquals(0, (int) passCode.enteredCount);
        for (View dot : passCode.dotViews) {
            assertTrue(dot.isEnabled());
        }
        assertEquals("Try Again", passCode.hintText.getText().toString());
        // The cleared keypad takes the right code afterwards.
        press(passCode, "1234");
        assertEquals(true, recorder.calls.get(0));
    }

    @Test
    public void backKeyDeletesDigitThenCancels() {
        PassCodeController passCode = keypad("1234");
        press(passCode, "12");
        passCode.actionText.performClick();
        assertEquals(1, (int) passCode.enteredCount);
        assertTrue(passCode.dotViews[1].isEnabled());
        passCode.actionText.performClick();
        assertEquals(service.getString(R.string.cancel), passCode.actionText.getText().toString());
        passCode.actionText.performClick();
        assertEquals(LockScreenView.LockState.LOCK, recorder.calls.get(0));
        assertEquals(false, recorder.calls.get(1));
    }

    private ControlCenterView controlCenter() {
        ControlCenterView controlCenter = new ControlCenterView(service, service, recorder);
        controlCenter.inflateView();
        controlCenter.setupViews();
        return controlCenter;
    }

    private static void tap(View view, long millis) {
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 10, 10, 0);
        MotionEvent up = MotionEvent.obtain(downTime, downTime + millis, MotionEvent.ACTION_UP, 12, 11, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    private static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void flashlightTileSwitchesTorch() {
        ControlCenterView controlCenter = controlCenter();
        assertEquals(R.drawable.ios11_control_center_flashlight_off, imageOf(controlCenter.flashlightButton));

        tap(controlCenter.flashlightButton, 50);
        assertTrue(service.isFlashOn());
        assertEquals(R.drawable.ios11_control_center_flashlight_on, imageOf(controlCenter.flashlightButton));

        tap(controlCenter.flashlightButton, 50);
        assertFalse(service.isFlashOn());
        assertEquals(R.drawable.ios11_control_center_flashlight_off, imageOf(controlCenter.flashlightButton));
    }

    @Test
    public void rotationTileFlipsAutoRotateOnTapOnly() throws Exception {
        Settings.System.putInt(service.getContentResolver(), "accelerometer_rotation", 1);
        ControlCenterView controlCenter = controlCenter();
        assertEquals(R.drawable.ios11_control_center_lock_device_on, imageOf(controlCenter.rotateButton));

        // A press held longer than 200 ms is no tap.
        tap(controlCenter.rotateButton, 300);
        assertEquals(1, Settings.System.getInt(service.getContentResolver(), "accelerometer_rotation"));

        tap(controlCenter.rotateButton, 50);
        assertEquals(0, Settings.System.getInt(service.getContentResolver(), "accelerometer_rotation"));
        assertEquals(R.drawable.ios11_control_center_lock_device_off, imageOf(controlCenter.rotateButton));

        tap(controlCenter.rotateButton, 50);
        assertEquals(1, Settings.System.getInt(service.getContentResolver(), "accelerometer_rotation"));
        assertEquals(R.drawable.ios11_control_center_lock_device_on, imageOf(controlCenter.rotateButton));
    }

    @Test
    public void musicPanelShowsTrackTimesWhateverTheZone() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            IosMusicService.playbackState = PlaybackState.STATE_PAUSED;
            IosMusicService.duration = 215000;
            IosMusicService.playbackPosition = 65000;
            LockScreenController lockScreen = new LockScreenController(service, recorder);
            lockScreen.createView();

            assertEquals(View.VISIBLE, lockScreen.musicViews.musicPanel.getVisibility());
            assertEquals("01:05", lockScreen.musicViews.startTimeText.getText().toString());
            assertEquals("- 02:30", lockScreen.musicViews.endTimeText.getText().toString());
            assertEquals(R.drawable.ios11_music_controller_play, imageOf(lockScreen.musicViews.playButton));
        } finally {
            TimeZone.setDefault(zone);
            IosMusicService.playbackState = PlaybackState.STATE_STOPPED;
        }
    }

    @Test
    public void controlCenterFollowsMusicUpdates() {
        ControlCenterView controlCenter = controlCenter();
        IosMusicService.title = "Song";
        IosMusicService.artist = "Band";
        IosMusicService.playbackState = PlaybackState.STATE_PLAYING;
        try {
            service.sendBroadcast(new Intent("com.lockscreenios.MEDIA_UPDATE"));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("Song", controlCenter.musicTitle.getText().toString());
            assertEquals("Band", controlCenter.musicSubtitle.getText().toString());
            assertEquals(R.drawable.ios11_control_center_music_pause, imageOf(controlCenter.playButton));
        } finally {
            IosMusicService.title = null;
            IosMusicService.artist = null;
            IosMusicService.playbackState = PlaybackState.STATE_STOPPED;
        }
    }
}
