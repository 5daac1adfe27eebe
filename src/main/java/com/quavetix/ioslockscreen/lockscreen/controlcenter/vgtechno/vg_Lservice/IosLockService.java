/*
 * Shows a full-screen lock overlay through the WindowManager and keeps it in step with settings
 * stored in the "mypref" preferences. onCreate sets up the phone-state receiver, the flash helper
 * and the overlay layout parameters. Each onStartCommand then either hides the lock
 * ("need_unlock"), or rereads the preferences and shows the view. It rebuilds the view when the
 * theme flag first loads or flips, and otherwise pushes only the changed values into the current
 * LockScreenListener. lockView is static, so the phone-state receiver, lockScreen and
 * slideLockView all act on whichever view was built last. lockScreen stamps the time that
 * onStartCommand uses to keep the lock hidden for 400 ms.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.BaseBundle;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.controlcenter.IosThemeView;
import app.controlcenter.LockScreenView;
import app.controlcenter.PageIndicatorRunnable;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

import java.util.Objects;

import listeners.SystemUiListener;
import lock.LockCallback;
import lock.LockController;
import lock.LockScreenListener;

import helpers.FlashHelper;

public class IosLockService extends Service implements LockController {
    /**
     * Hides the status and navigation bars in sticky immersive mode, laying the lock out under them.
     */
    public static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /**
     * Null until the first onStartCommand that builds a layout, and again once onDestroy has
     * removed it. Later builds replace it after the old view is removed from the window manager.
     */
    public static FrameLayout lockView;
    /**
     * Whichever of simpleLock or lockPager was built last. Every setting and refresh goes through
     * it.
     */
    public LockScreenListener lockController;
    public FlashHelper flashHelper;
    /**
     * Built once in onCreate and reused for every addView. The slide-up animation resets its y to
     * 0.
     */
    public WindowManager.LayoutParams layoutParams;
    /**
     * Non-null only while themeEnabled is true. It is cleared when the other layout is built.
     */
    public LockScreenView simpleLock;

    public WindowManager windowManager;

    public PhoneStateReceiver phoneStateReceiver;

    /**
     * This field and the settings fields below mirror the preference values last pushed into
     * lockController. The incremental path compares fresh preferences against them, and a full
     * build overwrites every one, so their initial values matter only before the first build.
     */
    public String simName = "";
    /**
     * Non-null only while themeEnabled is false. Each start resets its pager to page 1.
     */
    public IosThemeView lockPager;


    public String password = "";
    /**
     * A Boolean, so that null means no layout has been built yet. That forces a build on the first
     * start, whatever init_ly says.
     */
    public Boolean themeEnabled;
    public boolean appleWallpaper = true;
    /**
     * Set by PhoneStateReceiver. While it is true, onStartCommand keeps the view invisible.
     */
    public boolean inCall;
    public boolean passwordEnabled = true;
    public boolean showBattery = true;
    public boolean showContent;
    public boolean simplePassword;
    public String slideText = "";
    public boolean unlockSound;
    public boolean use24HourTime = true;

    public boolean vibration;
    /**
     * The visibility the lock should have outside calls. PhoneStateReceiver restores the view
     * after a call only when this is VISIBLE, so a lock dismissed before the call stays hidden.
     */
    public int lockVisibility;
    public boolean musicControl = true;
    /**
     * From API 23 it returns the value FlashHelper keeps. Below that, it rereads the camera's
     * flash mode unless lockScreen has released the camera. It also stores the parameters back on
     * the helper. Any failure, including a null flash mode, counts as off.
     */
    public final boolean isFlashOn() {
        FlashHelper helper = flashHelper;
        // Below API 23 the torch state is read from the camera parameters
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (helper.released) {
                return false;
            }
            try {
                helper.flashOn = (helper.parameters = helper.camera.getParameters()).getFlashMode().equals("torch");
            } catch (Exception e) {
                helper.flashOn = false;
            }
        }
        return helper.flashOn;
    }

    public String swipeText = "";
    public String wallpaperName = "";

    /**
     * Set by lockScreen and compared in onStartCommand to suppress a reshow that follows within
     * 400 ms.
     */
    public long lastUnlockTime = 0;
    public SharedPreferences prefs;
    /**
     * Maps the telephony "state" extra onto the lock. IDLE ends the call and may reshow the view,
     * while OFFHOOK and RINGING mark a call and hide it. Any other state, or a missing one,
     * changes nothing.
     */
    public final class PhoneStateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            BaseBundle extras = intent.getExtras();
            Objects.requireNonNull(extras);
            String string = extras.getString("state");
            if (string == null) {
                return;
            }
            if (string.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                IosLockService.this.inCall = false;
                View view = IosLockService.lockView;
                // The view is made visible again only if it was meant to be visible before the
                // call.
                if (view == null || IosLockService.this.lockVisibility != View.VISIBLE) {
                    return;
                }
                view.setVisibility(View.VISIBLE);
            } else if (string.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                IosLockService.this.inCall = true;
                View view2 = IosLockService.lockView;
                if (view2 == null) {
                    return;
                }
                view2.setVisibility(View.INVISIBLE);
            } else if (string.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                IosLockService.this.inCall = true;
                View view3 = IosLockService.lockView;
                if (view3 == null) {
                    return;
                }
                view3.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final boolean stopService(Intent intent) {
        return super.stopService(intent);
    }

    /**
     * prefs, windowManager and layoutParams must all be set here, because every onStartCommand
     * reads them.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        setTheme(R.style.ServiceLockTheme);
        prefs = getSharedPreferences("mypref", MODE_PRIVATE);
        IntentFilter intentFilter = new IntentFilter("android.intent.action.PHONE_STATE");
        intentFilter.setPriority(999);
        this.phoneStateReceiver = new PhoneStateReceiver();
        registerReceiver(this.phoneStateReceiver, intentFilter);
        flashHelper = new FlashHelper(this);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        int layoutParamsType;

        // From API 26 an app overlay must use TYPE_APPLICATION_OVERLAY. Earlier releases use
        // TYPE_SYSTEM_ERROR.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParamsType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParamsType = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }

        // TRANSLUCENT lets the transparent parts of the lock show what lies beneath. MATCH_PARENT
        // in both directions makes the overlay cover the whole screen.
        layoutParams = new WindowManager.LayoutParams(layoutParamsType, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, PixelFormat.TRANSLUCENT);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = 51;
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Hides the view and, below API 23, releases the camera before the receiver is dropped.
        // The view is then taken off the window manager, so a later start builds a new one.
        lockScreen();
        if (lockView != null) {
            windowManager.removeView(lockView);
            lockView = null;
        }

        unregisterReceiver(this.phoneStateReceiver);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // On a restart of a sticky service the system may pass a null intent. The view is then
        // left as it is.
        if (intent == null) {
            return START_STICKY;
        }
        // Hides the lock and returns before any preference is read.
        if (intent.getBooleanExtra("need_unlock", false)) {
            lockScreen();
            return START_STICKY;
        }
        // init_ly defaults to true, so an intent without it rereads the preferences. false skips
        // the reread unless nothing has been built yet.
        boolean booleanExtra = intent.getBooleanExtra("init_ly", true);
        if (booleanExtra || this.themeEnabled == null) {


            boolean sb_simple_password = prefs.getBoolean("sb_simple_password",false);
            boolean sb_unlock_password = prefs.getBoolean("sb_unlock_password",false);
            // The stored flag means hide content, so it is inverted here.
            boolean show_content = !prefs.getBoolean("sb_hide_content",false);
            boolean sb_music_control = prefs.getBoolean("sb_music_control",true);
            boolean sb_vibration = prefs.getBoolean("sb_vibration",false);
            boolean sb_unlock_sound = prefs.getBoolean("sb_unlock_sound",false);
            boolean sb_24h_time = prefs.getBoolean("sb_24h_time",true);
            boolean sb_battery_percentage = prefs.getBoolean("sb_battery_percentage",true);
            boolean is_apple_wallpaper = prefs.getBoolean("is_apple_wallpaper",true);
            // The flag is consumed here, so one gallery change forces exactly one wallpaper reload,
            // in this pass.
            boolean is_change_gallery_img = prefs.getBoolean("is_change_gallery_img",false);
            if(is_change_gallery_img) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("is_change_gallery_img",false);
                editor.apply();
            }
            String wallpaper_name = prefs.getString("wallpaper_name","wallpaper_88.jpg");
            String password = prefs.getString("password","");
            String swipe_unlock = prefs.getString("swipe_unlock_text",getString(R.string.swipe_to_unlock));
            String slide_unlock = prefs.getString("slide_unlock_text",getString(R.string.slide_to_unlock));
            String sim_name = prefs.getString("sim_name",getString(R.string.carrier));

            // A full rebuild happens on the first pass or when sb_themeX changed. For example,
            // themeEnabled true with the preference now false gives old != new, so isInit is true
            // and an IosThemeView replaces the LockScreenView.
            boolean isInit = themeEnabled == null;
            if (themeEnabled == null) {
                themeEnabled = prefs.getBoolean("sb_themeX",true);
            } else {
                boolean old = themeEnabled;
                themeEnabled = prefs.getBoolean("sb_themeX",true);
                isInit = old != themeEnabled;
            }

            if (isInit) {
                simplePassword = sb_simple_password;
                passwordEnabled = sb_unlock_password;
                showContent = show_content;
                musicControl = sb_music_control;
                vibration = sb_vibration;
                unlockSound = sb_unlock_sound;
                use24HourTime = sb_24h_time;
                showBattery = sb_battery_percentage;
                appleWallpaper = is_apple_wallpaper;
                wallpaperName = wallpaper_name;
                this.password = password;
                swipeText = swipe_unlock;
                slideText = slide_unlock;
                simName = sim_name;
                // The old overlay is detached first; otherwise it would stay attached beside the
                // new one.
                if(lockView != null) {
                    windowManager.removeView(lockView);
                }
                // true builds LockScreenView and false builds IosThemeView. The other reference is
                // dropped so that only the active layout is held.
                if (themeEnabled) {
                    simpleLock = new LockScreenView(this, this);
                    lockController = simpleLock;
                    lockView = simpleLock.rootLayout;

                    if (lockPager != null) {
                        lockPager = null;
                    }
                } else {
                    if (simpleLock != null) {
                        simpleLock = null;
                    }
                    lockPager = new IosThemeView(this, this);
                    lockController = lockPager;
                    lockView = lockPager.rootLayout;
                }
                // A new view starts with none of the settings, so every value is pushed before
                // addView makes it visible.
                lockController.setPasswordMode(simplePassword);
                lockController.setUnlockable(passwordEnabled);
                lockController.setContentVisible(showContent);
                lockController.setMusicControl(musicControl);
                lockController.setVibration(vibration);
                lockController.setUnlockSound(unlockSound);
                lockController.setUse24HourTime(use24HourTime);
                lockController.setBatteryPercentVisible(showBattery);
                lockController.setWallpaper(wallpaperName, appleWallpaper);
                lockController.setPassword(this.password);
                lockController.setBottomText(swipeText);
                lockController.setSlideText(slideText);
                lockController.setCarrierName(simName);
                windowManager.addView(lockView, layoutParams);
                // Immersive flags are applied once the view is attached. SystemUiListener then
                // receives later system-UI visibility changes.
                lockView.setSystemUiVisibility(IMMERSIVE_FLAGS);
                lockView.setOnSystemUiVisibilityChangeListener(new SystemUiListener());
            } else {

                // Incremental path: only values that differ from the mirrors are pushed. For
                // example, if sb_vibration becomes true while vibration is false,
                // setVibration(true) is called once, and the next start makes no call.
                if (simplePassword != sb_simple_password) {
                    simplePassword = sb_simple_password;
                    lockController.setPasswordMode(sb_simple_password);
                }
                if (passwordEnabled != sb_unlock_password) {
                    passwordEnabled = sb_unlock_password;
                    lockController.setUnlockable(sb_unlock_password);
                }
                if (showContent != show_content) {
                    showContent = show_content;
                    lockController.setContentVisible(show_content);
                }
                if (musicControl != sb_music_control) {
                    musicControl = sb_music_control;
                    lockController.setMusicControl(sb_music_control);
                }
                if (vibration != sb_vibration) {
                    vibration = sb_vibration;
                    lockController.setVibration(sb_vibration);
                }
                if (unlockSound != sb_unlock_sound) {
                    unlockSound = sb_unlock_sound;
                    lockController.setUnlockSound(sb_unlock_sound);
                }
                if (use24HourTime != sb_24h_time) {
                    use24HourTime = sb_24h_time;
                    lockController.setUse24HourTime(sb_24h_time);
                }
                if (showBattery != sb_battery_percentage) {
                    showBattery = sb_battery_percentage;
                    lockController.setBatteryPercentVisible(sb_battery_percentage);
                }
                // A gallery change forces a reload even when the name is unchanged, because the
                // image behind the same name may differ.
                if (appleWallpaper != is_apple_wallpaper || !wallpaperName.equals(wallpaper_name) || is_change_gallery_img) {
                    appleWallpaper = is_apple_wallpaper;
                    wallpaperName = wallpaper_name;
                    lockController.setWallpaper(wallpaper_name, is_apple_wallpaper);
                }
                if (!this.password.equals(password)) {
                    this.password = password;
                    lockController.setPassword(password);
                }
                if (!swipeText.equals(swipe_unlock)) {
                    swipeText = swipe_unlock;
                    lockController.setBottomText(swipe_unlock);
                }
                if (!slideText.equals(slide_unlock)) {
                    slideText = slide_unlock;
                    lockController.setSlideText(slide_unlock);
                }
                if (!simName.equals(sim_name)) {
                    simName = sim_name;
                    lockController.setCarrierName(sim_name);
                }
            }
            // Runs after both the rebuild and the incremental path.
            lockController.refresh();
        }
        // A non-init start within 400 ms of lockScreen keeps the lock hidden. For example, with
        // lastUnlockTime 10,000 and now 10,300, the gap is 300 <= 400, so the view stays
        // INVISIBLE. With init_ly true the view is always VISIBLE.
        if (System.currentTimeMillis() - lastUnlockTime <= 400 && !booleanExtra) {
            lockVisibility = View.INVISIBLE;
        } else {
            lockVisibility = View.VISIBLE;
        }
        // The view assumes a layout was built by an earlier pass. During a call it stays hidden,
        // and flashHelper.prepare runs only when the view may be shown.
        if (inCall) {
            lockView.setVisibility(View.INVISIBLE);
        } else {
            flashHelper.prepare();
            lockView.setVisibility(lockVisibility);
        }
        // The themed pager is moved back to page 1 on each start. Its indicator runnable is posted
        // 100 ms later.
        if (lockPager != null) {
            lockPager.pager.setCurrentItem(1);
            lockPager.pager.postDelayed(new PageIndicatorRunnable(lockPager), 100L);
        }
        // System-UI flags can be cleared while the lock is away, so they are reapplied on each
        // start.
        lockView.setSystemUiVisibility(IMMERSIVE_FLAGS);
        return START_STICKY;
    }

    /**
     * Hides the view, stamps lastUnlockTime and returns the controller to its LOCK state when it
     * supports LockCallback. It runs on "need_unlock", in onDestroy and at the end of the slide-up
     * animation. A null lockView or flashHelper is tolerated.
     */
    public final void lockScreen() {
        lastUnlockTime = System.currentTimeMillis();
        // Below API 23 the flash works through Camera. Releasing it frees the device, and the
        // released flag makes isFlashOn report off without touching the camera.
        if (flashHelper != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Camera camera = flashHelper.camera;
            if (camera != null) {
                camera.release();
            }
            flashHelper.released = true;
        }
        // Stored as well as applied, so a call ending later does not reshow the view.
        lockVisibility = View.INVISIBLE;
        if (lockView != null) {
            lockView.setVisibility(lockVisibility);
        }
        if (lockController instanceof LockCallback) {
            ((LockCallback) lockController).switchState(LockScreenView.LockState.LOCK);
        }
    }

    /**
     * Requires a built lockView. Slide-up animates from the current y, at most -3/4 of the height,
     * to -height over 300 ms, then locks. Otherwise the view springs back to y 0 over 200 ms.
     * Ticks receive the remaining milliseconds.
     */
    public final void slideLockView(final boolean slideUp) {
        final int startY;

        if (slideUp) {
            // Example: height 2000 and y -500 give startY min(-500, -1500) = -1500 and endY -2000.
            // At 150 ms remaining, y = -1500 + 150/300 × (-500) = -1750.
            startY = Math.min((int) lockView.getY(), -(lockView.getHeight() * 3) / 4);
            final int endY = -lockView.getHeight();
            new CountDownTimer(300L, 1L) {

                @Override
                public void onFinish() {
                    lockScreen();
                    // After lockScreen has hidden the view, it is put back in place so the next
                    // show starts at the top.
                    lockView.setY(0.0f);
                    layoutParams.y = 0;
                }

                @Override
                public void onTick(long ms) {
                    lockView.setY((float) (startY + (int) (((float) (300 - ms)) / 300 * (endY - startY))));
                }
            }.start();
            return;
        }

        // Example: y -400. At 100 ms remaining, y = 100/200 × (-400) = -200, shrinking toward 0.
        final int myY = (int) lockView.getY();
        new CountDownTimer(200L, 1L) {
            @Override
            public void onFinish() {
                lockView.setY(0.0f);
            }

            @Override
            public void onTick(long ms) {
                lockView.setY((float) ((int) (((float) ms) / 200 * myY)));
            }
        }.start();
    }


}
