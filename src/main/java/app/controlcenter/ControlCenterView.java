/*
 * Builds and drives the control center panel. inflateView inflates the layout once and registers a
 * settings observer, then setupViews looks up the tiles and sliders, shows the current system
 * state and attaches their listeners. The listener classes each get this object and read its
 * public fields (context, managers, buttons), so setupViews has to run before they can fire. The
 * sliders write system brightness and music volume, while VolumeObserver and musicReceiver push
 * outside changes back into the volume slider and media row. release undoes the observer and
 * receiver registrations.
 */
package app.controlcenter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.session.PlaybackState;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockService;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosMusicService;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_view.VerticalSeekBar;

public final class ControlCenterView {
    public AudioManager audioManager;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Set from IosMusicService.playbackState by setupViews and musicReceiver; updatePlayButton
     * reads it to pick the pause or play icon.
     */
    public boolean isPlaying = false;
    public NotificationManager notificationManager;
    public ImageView rotateButton;
    public RelativeLayout brightnessLayout;
    public RelativeLayout volumeLayout;
    public VerticalSeekBar brightnessSeekBar;
    public VerticalSeekBar volumeSeekBar;
    public WifiManager wifiManager;

    /**
     * Source of system services, settings, toasts, receiver registration and activity starts; the
     * listener classes reach it through this field.
     */
    public Context context;

    /**
     * Inflated once by inflateView; setupViews finds every view inside it, so inflateView must
     * come first.
     */
    public View rootView;
    /**
     * Created and registered in inflateView only while null, so repeated inflateView calls
     * register a single observer; release unregisters it.
     */
    public VolumeObserver volumeObserver;
    /**
     * setupViews casts this to IosLockService to read the flashlight state, so any other
     * LockController here makes setupViews throw ClassCastException.
     */
    public lock.LockController serviceHost;
    public lock.LockCallback panelHost;

    public ImageView flashlightButton;
    public ImageView cameraButton;
    public ImageView calculatorButton;
    public ImageView alarmButton;
    public ImageView wifiButton;
    public ImageView dndButton;
    public ImageView bluetoothButton;
    public ImageView playButton;
    public ImageView previousButton;
    public ImageView nextButton;
    public LinearLayout group1Layout;
    public LinearLayout group2Layout;
    public TextView settingsText;
    public TextView musicTitle;
    public TextView musicSubtitle;
    public boolean active;

    /**
     * Only stores its arguments; no view, manager or registration exists until inflateView and
     * setupViews run.
     */
    public ControlCenterView(Context context, lock.LockController serviceHost, lock.LockCallback panelHost) {
        this.context = context;
        this.serviceHost = serviceHost;
        this.panelHost = panelHost;
    }

    public final View inflateView() {
        LayoutInflater inflater;
        if (this.rootView == null) {
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root's layout params are ignored and whoever shows
            // the view attaches it.
            this.rootView = inflater.inflate(R.layout.ios_control_center, null);
        }
        if (volumeObserver == null) {
            volumeObserver = new VolumeObserver(new Handler());
            // Watching all of Settings.System with descendants means any system setting change
            // calls onChange, which then re-reads the music volume.
            context.getContentResolver()
                    .registerContentObserver(
                            Settings.System.CONTENT_URI, true, volumeObserver);
        }
        // Metadata-change actions of common music players; this filter is not registered here
        IntentFilter intentFilter = new IntentFilter();
        String[] actions = new String[]{
                "com.android.music.metachanged",
                "com.htc.music.metachanged",
                "fm.last.android.metachanged",
                "com.sec.android.app.music.metachanged",
                "com.nullsoft.winamp.metachanged",
                "com.amazon.mp3.metachanged",
                "com.zing.mp3.metachanged",
                "com.miui.player.metachanged",
                "com.real.IMP.metachanged",
                "com.sonyericsson.music.metachanged",
                "com.rdio.android.metachanged",
                "com.samsung.sec.android.MusicPlayer.metachanged",
                "com.andrew.apollo.metachanged"
        };
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        return this.rootView;
    }

    // Keeps the volume slider in sync when system settings change
    public final class VolumeObserver extends ContentObserver {
        /**
         * The handler makes onChange run on the looper of the thread that created it, which is the
         * thread calling inflateView.
         */
        public VolumeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public final boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Both fields are set only in setupViews, so a settings change before that is ignored
            // instead of throwing.
            if (ControlCenterView.this.volumeSeekBar != null && ControlCenterView.this.audioManager != null) {
                // The bar's max is the stream's max volume, so the raw stream index maps directly
                // to progress.
                ControlCenterView.this.volumeSeekBar.setProgress(ControlCenterView.this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
        }
    }

    /**
     * Registered in setupViews for the MEDIA_UPDATE action; it ignores the intent's extras and
     * reads the static fields of IosMusicService instead.
     */
    public BroadcastReceiver musicReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            ControlCenterView.this.musicTitle.setText(IosMusicService.title);
            ControlCenterView.this.musicSubtitle.setText(IosMusicService.artist);
            ControlCenterView controlCenter = ControlCenterView.this;
            boolean playing;
            // Only STATE_PLAYING counts as playing. Every other state shows the play icon.
            if (IosMusicService.playbackState == PlaybackState.STATE_PLAYING) {
                playing = true;
            } else {
                playing = false;
            }
            controlCenter.isPlaying = playing;
            ControlCenterView.this.updatePlayButton();
        }
    };

    /**
     * Takes track and artist from the intent's extras and leaves isPlaying unchanged, so the icon
     * is redrawn from the last known state.
     */
    public BroadcastReceiver trackReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String stringExtra = intent.getStringExtra("artist");
            ControlCenterView.this.musicTitle.setText(intent.getStringExtra("track"));
            ControlCenterView.this.musicSubtitle.setText(stringExtra);
            ControlCenterView.this.updatePlayButton();
        }
    };

    public SeekBar.OnSeekBarChangeListener brightnessListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            float f = (float) progress;
            // Progress 0 to 100 becomes a fraction, then the 0 to 255 brightness setting: 50 gives
            // 0.5 * 255 = 127.5, cast to 127.
            float f2 = f / 100.0f;
            try {
                // Manual mode is written first so automatic brightness does not override the new
                // value.
                Settings.System.putInt(ControlCenterView.this.context.getContentResolver(), "screen_brightness_mode", Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                Settings.System.putInt(ControlCenterView.this.context.getContentResolver(), "screen_brightness", (int) (f2 * 255.0f));
            } catch (Exception e) {
                // Writing system settings needs the write-settings permission; without it putInt
                // throws, only a toast appears, and the slider keeps its new position.
                Toast.makeText(ControlCenterView.this.context, "Please add Write Setting Permission", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
            // Grows the slider by 3% while it is held; onStopTrackingTouch shrinks it back to
            // normal.
            ControlCenterView.this.pulseView(seekBar, 1.0f, 1.03f, 1.0f, 1.03f);
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            ControlCenterView.this.pulseView(seekBar, 1.03f, 1.0f, 1.03f, 1.0f);
        }
    };

    public SeekBar.OnSeekBarChangeListener volumeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Flags 0 means no system volume panel or sound. fromUser isn't checked, so progress
            // set by VolumeObserver writes back the volume it just read.
            ControlCenterView.this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
            // Same 3% press pulse as the brightness slider.
            ControlCenterView.this.pulseView(seekBar, 1.0f, 1.03f, 1.0f, 1.03f);
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            ControlCenterView.this.pulseView(seekBar, 1.03f, 1.0f, 1.03f, 1.0f);
        }
    };

    /**
     * Runs once rootView exists. Each tile is first drawn from the live system state, then given
     * its listener. The music receiver is registered near the end, after musicTitle and the other
     * views it uses are bound.
     */
    public final void setupViews() {
        this.brightnessLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_control_center_brightness);
        this.brightnessSeekBar = (VerticalSeekBar) this.rootView.findViewById(R.id.sb_brightness);
        // Brightness is shown as a 0 to 100 percentage; brightnessListener scales it back to 0 to
        // 255.
        this.brightnessSeekBar.setMax(100);
        Drawable thumb = this.brightnessSeekBar.getThumb();
        // mutate gives this seek bar its own thumb drawable, so alpha 0 hides only this thumb and
        // not others sharing the same drawable state.
        thumb.mutate().setAlpha(0);
        float f = 0.0f;
        try {
            // If the setting is missing, f stays 0 and the slider starts at the bottom.
            f = (float) Settings.System.getInt(this.context.getContentResolver(), "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        double d = (double) f;
        Double.isNaN(d);
        // Converts 0 to 255 into 0 to 100: a stored 200 gives 200 / 2.55 = 78.4, truncated to 78.
        this.brightnessSeekBar.setProgress((int) (d / 2.55d));
        Log.e("IosControlView", "setBrightnessSeekBar: " + this.brightnessSeekBar.getProgress());
        this.brightnessSeekBar.setOnSeekBarChangeListener(this.brightnessListener);
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        this.volumeLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_control_center_volume);
        this.volumeSeekBar = (VerticalSeekBar) this.rootView.findViewById(R.id.sb_volume);
        // The volume slider uses the stream's own range, so its progress is a volume index, not a
        // percentage.
        this.volumeSeekBar.setMax(this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        this.volumeSeekBar.setProgress(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        this.volumeSeekBar.getThumb().mutate().setAlpha(0);
        this.volumeSeekBar.setOnSeekBarChangeListener(this.volumeListener);
        this.group2Layout = (LinearLayout) this.rootView.findViewById(R.id.ios_control_center_group_2);
        this.group2Layout.setOnTouchListener(new MusicPanelScaleTouchListener(this));
        this.playButton = (ImageView) this.rootView.findViewById(R.id.iv_control_center_music_play);
        this.previousButton = (ImageView) this.rootView.findViewById(R.id.iv_control_center_music_previous);
        this.nextButton = (ImageView) this.rootView.findViewById(R.id.iv_control_center_music_next);
        this.musicTitle = (TextView) this.rootView.findViewById(R.id.tv_control_center_music_title);
        this.musicSubtitle = (TextView) this.rootView.findViewById(R.id.tv_control_center_music_subtitle);
        ImageView imageView = this.playButton;
        imageView.setOnClickListener(new MediaPlayPauseClickListener(this));
        imageView = this.previousButton;
        imageView.setOnClickListener(new MediaPreviousClickListener(this));
        imageView = this.nextButton;
        imageView.setOnClickListener(new MediaNextClickListener(this));
        this.flashlightButton = (ImageView) this.rootView.findViewById(R.id.iv_control_center_flash_light);
        // The flashlight tile starts from the service's current flash state, not from any field
        // here.
        if (((IosLockService) serviceHost).isFlashOn()) {
            this.flashlightButton.setImageResource(R.drawable.ios11_control_center_flashlight_on);
            this.flashlightButton.setBackgroundResource(R.drawable.ios_control_center_flash_light_on_shape);
        } else {
            this.flashlightButton.setImageResource(R.drawable.ios11_control_center_flashlight_off);
            this.flashlightButton.setBackgroundResource(R.drawable.ios_control_center_group_shape);
        }
        this.flashlightButton.setClickable(true);
        // Without a flash unit the tile is disabled and gets no touch listener, though it still
        // shows the state read above.
        if (!this.context.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
            this.flashlightButton.setEnabled(false);
        } else {
            this.flashlightButton.setOnTouchListener(new ControlCenterFlashlightTouchListener(this));
        }
        this.cameraButton = (ImageView) this.rootView.findViewById(R.id.iv_control_center_camera);
        this.cameraButton.setClickable(true);
        this.cameraButton.setOnTouchListener(new CameraTouchListener(this));
        this.calculatorButton = (ImageView) this.rootView.findViewById(R.id.iv_control_center_calculator);
        this.calculatorButton.setClickable(true);
        this.calculatorButton.setOnTouchListener(new CalculatorTouchListener(this));
        this.alarmButton = (ImageView) this.rootView.findViewById(R.id.iv_control_center_alarm);
        this.alarmButton.setClickable(true);
        this.alarmButton.setOnTouchListener(new AlarmTouchListener(this));
        this.rotateButton = (ImageView) this.rootView.findViewById(R.id.iv_control_center_lock_rotate);
        try {
            // Only a value of exactly 1 selects the on icon and the group_3 background. A missing
            // setting leaves the button with its layout image but still gets the listener below.
            if (Settings.System.getInt(this.context.getContentResolver(), "accelerometer_rotation") != 1) {
                this.rotateButton.setImageResource(R.drawable.ios11_control_center_lock_device_off);
                this.rotateButton.setBackgroundResource(R.drawable.ios_control_center_group_shape);
            } else {
                this.rotateButton.setImageResource(R.drawable.ios11_control_center_lock_device_on);
                this.rotateButton.setBackgroundResource(R.drawable.ios_control_center_group_3_shape);
            }
        } catch (Settings.SettingNotFoundException e2) {
            e2.printStackTrace();
        }
        this.rotateButton.setClickable(true);
        this.rotateButton.setOnTouchListener(new RotationLockTouchListener(this));
        this.notificationManager = (NotificationManager) this.context.getSystemService("notification");
        this.dndButton = (ImageView) this.rootView.findViewById(R.id.iv_control_center_dnd);
        // Below API 23, DND is read from the global zen_mode, where non-zero means on. From 23 on,
        // any interruption filter other than INTERRUPTION_FILTER_ALL counts as on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                if (Settings.Global.getInt(this.context.getContentResolver(), "zen_mode") != 0) {
                    this.dndButton.setImageResource(R.drawable.ios11_control_center_dnd_on);
                    this.dndButton.setBackgroundResource(R.drawable.ios_control_center_group_3_shape);
                } else {
                    this.dndButton.setImageResource(R.drawable.ios11_control_center_dnd_off);
                    this.dndButton.setBackgroundResource(R.drawable.ios_control_center_group_shape);
                }
            } catch (Settings.SettingNotFoundException e22) {
                e22.printStackTrace();
            }
        } else if (this.notificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_ALL) {
            this.dndButton.setImageResource(R.drawable.ios11_control_center_dnd_on);
            this.dndButton.setBackgroundResource(R.drawable.ios_control_center_group_3_shape);
        } else {
            this.dndButton.setImageResource(R.drawable.ios11_control_center_dnd_off);
            this.dndButton.setBackgroundResource(R.drawable.ios_control_center_group_shape);
        }
        this.dndButton.setClickable(true);
        this.dndButton.setOnTouchListener(new DoNotDisturbTouchListener(this));
        this.group1Layout = (LinearLayout) this.rootView.findViewById(R.id.ios_control_center_group_1);
        this.group1Layout.setOnTouchListener(new ScaleTouchListener(this));
        // Taken through the application context so the manager does not hold onto a shorter-lived
        // context.
        this.wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService("wifi");
        this.wifiButton = (ImageView) this.rootView.findViewById(R.id.iv_control_center_wifi);
        // Only the icon depends on the Wi-Fi state; the click listener below opens the home
        // activity instead of toggling the radio.
        if (this.wifiManager.isWifiEnabled()) {
            this.wifiButton.setImageResource(R.drawable.ios11_control_center_wifi_on);
            this.wifiButton.setBackgroundResource(R.drawable.ios_control_center_wifi_on_shape);
        } else {
            this.wifiButton.setImageResource(R.drawable.ios11_control_center_wifi_off);
            this.wifiButton.setBackgroundResource(R.drawable.ios_control_center_wifi_off_shape);
        }
        this.wifiButton.setOnClickListener(new WifiShortcutListener(this));
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.bluetoothButton = (ImageView) this.rootView.findViewById(R.id.iv_control_center_bluetooth);
        // A device without Bluetooth has no default adapter: the tile shows off and gets no click
        // listener.
        if (this.bluetoothAdapter != null && this.bluetoothAdapter.isEnabled()) {
            this.bluetoothButton.setImageResource(R.drawable.ios11_control_center_bluetooth_on);
            this.bluetoothButton.setBackgroundResource(R.drawable.ios_control_center_wifi_on_shape);
        } else {
            this.bluetoothButton.setImageResource(R.drawable.ios11_control_center_bluetooth_off);
            this.bluetoothButton.setBackgroundResource(R.drawable.ios_control_center_wifi_off_shape);
        }
        if (this.bluetoothAdapter != null) {
            this.bluetoothButton.setOnClickListener(new BluetoothToggleListener(this));
        }
        // These two tiles keep their layout icons; only click listeners are attached.
        ImageView cellular = (ImageView) this.rootView.findViewById(R.id.iv_control_center_cellular);
        cellular.setOnClickListener(new CellularShortcutListener(this));
        ImageView airplane = (ImageView) this.rootView.findViewById(R.id.iv_control_center_airplane);
        airplane.setOnClickListener(new AirplaneShortcutListener(this));
        this.settingsText = (TextView) this.rootView.findViewById(R.id.tv_control_center_settings);
        this.settingsText.setOnTouchListener(new SettingsTouchListener(this));
        IntentFilter intentFilter = new IntentFilter();
        int state = IosMusicService.playbackState;
        // musicReceiver refreshes the media row each time this app-specific action is broadcast.
        intentFilter.addAction("com.lockscreenios.MEDIA_UPDATE");
        // Not exported from API 33 on: with targetSdk 34 and up, a registration without the flag
        // throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(this.musicReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(this.musicReceiver, intentFilter);
        }
        // Seeds the media row from the service's current values so it is filled before the first
        // broadcast arrives.
        this.musicTitle.setText(IosMusicService.title);
        this.musicSubtitle.setText(IosMusicService.artist);
        this.isPlaying = IosMusicService.playbackState == PlaybackState.STATE_PLAYING;
        updatePlayButton();
    }

    /**
     * Drops the volume observer, and musicReceiver once setupViews has registered it; the lock view
     * calls it once it is taken off the window.
     */
    public final void release() {
        // Assumes inflateView has created volumeObserver.
        this.context.getContentResolver().unregisterContentObserver(this.volumeObserver);
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, hence the guard.
        if (this.musicTitle != null) {
            this.context.unregisterReceiver(this.musicReceiver);
        }
    }

    /**
     * Zooms the view from nothing to full size around its centre while fading it in, over 200 ms.
     * The pivot comes from the measured size, so an unmeasured view (size 0) zooms from its
     * top-left corner.
     */
    public final void animateIn(View view) {
        PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat("scaleX", new float[]{0.0f, 1.0f});
        PropertyValuesHolder ofFloat2 = PropertyValuesHolder.ofFloat("scaleY", new float[]{0.0f, 1.0f});
        PropertyValuesHolder ofFloat3 = PropertyValuesHolder.ofFloat("alpha", new float[]{0.0f, 1.0f});
        view.setPivotX((float) (view.getMeasuredWidth() / 2));
        view.setPivotY((float) (view.getMeasuredHeight() / 2));
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{ofFloat, ofFloat2, ofFloat3});
        ofPropertyValuesHolder.setDuration(200L);
        ofPropertyValuesHolder.start();
        // The view is made visible only after the animator starts, and the animator then raises
        // alpha from 0 to 1.
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Animates scaleX from startX to endX and scaleY from startY to endY over 200 ms around the
     * view's current pivot. The sliders pass 1.0 to 1.03 on press and 1.03 to 1.0 on release.
     */
    public final void pulseView(View view, float startX, float endX, float startY, float endY) {
        PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat("scaleX", new float[]{startX, endX});
        PropertyValuesHolder ofFloat2 = PropertyValuesHolder.ofFloat("scaleY", new float[]{startY, endY});
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{ofFloat, ofFloat2});
        ofPropertyValuesHolder.setDuration(200L);
        ofPropertyValuesHolder.start();
    }

    /**
     * Reads the current state on each call instead of keeping a flag, so it still flips the right
     * way after DND was changed outside this panel.
     */
    public final void toggleDnd() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                // A zen_mode of 0 counts as off and a tap writes 1. Any other value writes 0, and
                // the return keeps the off branch from running after the on branch.
                if (Settings.Global.getInt(this.context.getContentResolver(), "zen_mode") == 0) {
                    Settings.System.putInt(this.context.getContentResolver(), "zen_mode", 1);
                    this.dndButton.setImageResource(R.drawable.ios11_control_center_dnd_on);
                    this.dndButton.setBackgroundResource(R.drawable.ios_control_center_group_3_shape);
                    return;
                }
                Settings.System.putInt(this.context.getContentResolver(), "zen_mode", 0);
                this.dndButton.setImageResource(R.drawable.ios11_control_center_dnd_off);
                this.dndButton.setBackgroundResource(R.drawable.ios_control_center_group_shape);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        } else if (this.notificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_ALL) {
            // From API 23, any filter other than ALL returns to ALL, and ALL becomes ALARMS.
            // setInterruptionFilter throws SecurityException unless the app has notification
            // policy access.
            this.notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
            this.dndButton.setImageResource(R.drawable.ios11_control_center_dnd_off);
            this.dndButton.setBackgroundResource(R.drawable.ios_control_center_group_shape);
        } else {
            this.notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALARMS);
            this.dndButton.setImageResource(R.drawable.ios11_control_center_dnd_on);
            this.dndButton.setBackgroundResource(R.drawable.ios_control_center_group_3_shape);
        }
    }

    /**
     * Callers set isPlaying first. playButton is bound in setupViews, so this must not run before
     * it.
     */
    public final void updatePlayButton() {
        if (this.isPlaying) {
            this.playButton.setImageResource(R.drawable.ios11_control_center_music_pause);
        } else {
            this.playButton.setImageResource(R.drawable.ios11_control_center_music_play);
        }
    }

}
