/*
 * Builds a lock screen as one FrameLayout that stacks a clock view, a passcode view, a
 * control-center overlay, a status bar and a bottom slide panel, and switches among them with
 * switchState and the three LockState values. The LockController, which is cast to IosLockService
 * in several places, drives the view through the LockCallback and LockScreenListener methods.
 * Those methods set flags such as passwordRequired, canUnlock, homeLaunchPending and
 * pendingNotification, which onNotificationClick and onUnlockChanged later act on. A receiver
 * registered in the constructor updates the status bar's battery display, and detaching the root
 * unregisters it and releases the child controllers.
 */
package app.controlcenter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockService;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosNotificationService;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_HomeActivity;

import java.io.IOException;
import java.io.InputStream;

import wallpaper.WallpaperProvider;
import lock.LockCallback;
import lock.LockController;
import lock.LockScreenListener;

public final class LockScreenView implements LockCallback, LockScreenListener {
    /**
     * Rebuilt on every switch into LOCK; it runs topPanelReturnAnimator together with
     * textSlideAnimator, then topPanelSlideAnimator.
     */
    public AnimatorSet animatorSet;
    public View bottomContent;
    public View bottomPanel;
    /**
     * Screen height minus the bottom panel height, set once in the constructor. For example, a
     * 2000 px display with a 150 px panel gives 1850.
     */
    public int bottomOffset;
    public TextView bottomText;
    public Context context;
    public ImageView cameraButton;
    /**
     * These five animators are replaced with new instances each time switchState enters LOCK, so
     * the fields hold only the latest set.
     */
    public ObjectAnimator topPanelSlideAnimator;
    public ObjectAnimator textFadeAnimator;
    public ObjectAnimator topPanelFadeAnimator;
    public ObjectAnimator textSlideAnimator;
    public ObjectAnimator topPanelReturnAnimator;

    /**
     * Posted to the control-center view so the animations start after it has been laid out. The
     * overlay's root becomes visible only after every control has been told to animate in.
     */
    public Runnable controlCenterRevealRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
            controlCenterView.animateIn(controlCenterView.group1Layout);
            controlCenterView.animateIn(controlCenterView.group2Layout);
            controlCenterView.animateIn(controlCenterView.rotateButton);
            controlCenterView.animateIn(controlCenterView.dndButton);
            controlCenterView.animateIn(controlCenterView.settingsText);
            controlCenterView.animateIn(controlCenterView.brightnessLayout);
            controlCenterView.animateIn(controlCenterView.volumeLayout);
            controlCenterView.animateIn(controlCenterView.flashlightButton);
            controlCenterView.animateIn(controlCenterView.alarmButton);
            controlCenterView.animateIn(controlCenterView.calculatorButton);
            controlCenterView.animateIn(controlCenterView.cameraButton);
            controlCenterView.rootView.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Several methods cast this to IosLockService, so any controller passed in must be that type
     * or those calls throw ClassCastException.
     */
    public LockController controller;
    public ControlCenterView controlCenterView;
    public LockScreenController controlGroupOne;
    public ImageView flashlightButton;
    /**
     * Only read when entering LOCK. While false, the status bar is moved back to y 0 and its side
     * paddings are collapsed.
     */
    public boolean wasPasswordShown = false;
    /**
     * Set by setUnlockable. onNotificationClick ignores clicks while this is false unless its own
     * argument forces them through.
     */
    public boolean canUnlock = true;
    /**
     * Starts as PASSWORD so the constructor's switchState(LOCK) sees a different state and runs
     * the full LOCK setup.
     */
    public LockState state = LockState.PASSWORD;
    /**
     * "" means nothing is pending; onUnlockChanged skips sending when it equals "".
     */
    public String pendingNotification = "";
    /**
     * Set by setPasswordMode. It decides whether a notification click shows the passcode view or
     * unlocks straight away.
     */
    public boolean passwordRequired = false;
    /**
     * Posted after the passcode view is made visible, so the dots and keypad children have
     * measured sizes when the pivots are computed.
     */
    public Runnable passwordRevealRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
            PassCodeController view = passwordView;
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f);
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
            // Integer division happens before the value widens to float: a 45 px dot gives pivot
            // 22.0. The same value is used for X and Y.
            float pivot = view.dotViews[0].getMeasuredWidth() / 2;
            // Only the first passCodeLength dots are revealed; dotViews must hold at least that
            // many.
            for (int i = 0; i < view.passCodeLength.intValue(); i++) {
                view.dotViews[i].setPivotX(pivot);
                view.dotViews[i].setPivotY(pivot);
                ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view.dotViews[i], scaleX, scaleY, alpha);
                anim.setDuration(200L);
                anim.start();
                // Alpha is set to 0 before the dot becomes visible, so it does not flash at full
                // opacity before the first animation frame.
                view.dotViews[i].setAlpha(0.0f);
                view.dotViews[i].setVisibility(View.VISIBLE);
            }
            // The visible positions are used directly as child indices, from first to last
            // inclusive.
            int firstVisible = view.keypadGrid.getFirstVisiblePosition();
            int lastVisible = view.keypadGrid.getLastVisiblePosition();
            View firstChild = view.keypadGrid.getChildAt(firstVisible);
            // When the grid has no child at that index yet, no keys are animated; only the dots
            // are.
            if (firstChild != null) {
                float keyPivot = firstChild.getMeasuredWidth() / 2;
                for (; firstVisible <= lastVisible; firstVisible++) {
                    // positions 9 and 11 are not animated
                    if (firstVisible != 9 && firstVisible != 11) {
                        view.keypadGrid.getChildAt(firstVisible).setPivotX(keyPivot);
                        view.keypadGrid.getChildAt(firstVisible).setPivotY(keyPivot);
                        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view.keypadGrid.getChildAt(firstVisible),
                                scaleX, scaleY, alpha);
                        anim.setDuration(200L);
                        anim.start();
                        view.keypadGrid.getChildAt(firstVisible).setAlpha(0.0f);
                        view.keypadGrid.getChildAt(firstVisible).setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };
    public PassCodeController passwordView;
    public FrameLayout rootLayout;
    /**
     * Set by onPasswordRequested, consumed by onUnlockChanged(true) and cleared by
     * onUnlockChanged(false).
     */
    public boolean homeLaunchPending = false;
    public View statusBar;
    public int statusBarMargin;

    /**
     * Child views are added in a fixed order (clock, passcode, control center, status bar, bottom
     * panel), and FrameLayout draws later children on top.
     */
    public LockScreenView(Context context, LockController lockController) {
        this.controller = lockController;
        this.context = context;
        this.statusBarMargin = context.getResources().getDimensionPixelSize(R.dimen.statusbar_top_margin);
        this.rootLayout = new FrameLayout(context);
        // Default background from the bundled asset. If the asset cannot be read, the error is
        // printed and the background stays unset.
        try (InputStream inputStream = this.context.getAssets().open("wallpaper/wallpaper_1.jpg")) {
            this.rootLayout.setBackground(Drawable.createFromStream(inputStream, null));
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.controlGroupOne = new LockScreenController(context, this);
        this.passwordView = new PassCodeController(context, lockController, this);
        this.passwordView.callback = this;
        this.controlCenterView = new ControlCenterView(context, this.controller, this);
        LayoutInflater from = LayoutInflater.from(context);
        this.statusBar = from.inflate(R.layout.ios_statusbar, null);
        this.statusBar.setOnTouchListener(new SplitPanelTouchListener(this));
        TextView textView = (TextView) this.statusBar.findViewById(R.id.tv_battery_per);
        // Later code calls createView() and inflateView() again to reach these same views, so
        // those methods must return the instance added here each time.
        this.rootLayout.addView(this.controlGroupOne.createView());
        this.rootLayout.addView(this.passwordView.inflateView());
        this.rootLayout.addView(this.controlCenterView.inflateView());
        // Touches on the control-center overlay are always consumed so they never reach the views
        // beneath it. Lifting the finger returns to LOCK.
        this.controlCenterView.inflateView().setOnTouchListener(new View.OnTouchListener() {
            @Override // android.view.View.OnTouchListener
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    switchState(LockState.LOCK);
                }
                return true;
            }
        });
        // Only the clock view stays visible at this point, until the final switchState(LOCK)
        // finishes the setup.
        this.passwordView.hideContent();
        this.passwordView.inflateView().setVisibility(View.GONE);
        this.controlCenterView.inflateView().setVisibility(View.GONE);
        // Added after the content views so the status bar draws above them, spanning the full
        // width at its own content height.
        this.rootLayout.addView(this.statusBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        View view = this.statusBar;
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the current level is delivered soon
        // after registration and the percentage fills in without waiting for a change.
        BatteryReceiver batteryreceiver = new BatteryReceiver();
        IntentFilter intentfilter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        intentfilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentfilter.addAction(Intent.ACTION_BATTERY_LOW);
        intentfilter.addAction(Intent.ACTION_BATTERY_OKAY);
        intentfilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentfilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        this.context.registerReceiver(batteryreceiver, intentfilter);
        // The service takes the view off the window only to drop it: what the view registered goes
        // with it.
        this.rootLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override // android.view.View.OnAttachStateChangeListener
            public final void onViewAttachedToWindow(View v) {
            }

            @Override // android.view.View.OnAttachStateChangeListener
            public final void onViewDetachedFromWindow(View v) {
                context.unregisterReceiver(batteryreceiver);
                controlGroupOne.release();
                controlCenterView.release();
            }
        });
        String networkOperatorName = ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        if (networkOperatorName != null) {
            // An empty operator name leaves the layout's default carrier text. A non-null name is
            // logged either way.
            if (!networkOperatorName.equals("")) {
                ((TextView) view.findViewById(R.id.sim_text)).setText(networkOperatorName);
            }
            Log.e("IosThemeXOSView", "init: " + networkOperatorName);
        }
        // Cast to RelativeLayout because the flashlight and camera buttons are placed with
        // RelativeLayout rules.
        RelativeLayout relativeLayout = (RelativeLayout) this.controlGroupOne.createView();
        // The same padding is applied to both buttons; both are square, sized by
        // ios_control_center_group_1_item_size.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.control_center_group_1_image_padding);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.context.getResources().getDimensionPixelSize(R.dimen.ios_control_center_group_1_item_size), this.context.getResources().getDimensionPixelSize(R.dimen.ios_control_center_group_1_item_size));
        layoutParams.leftMargin = this.context.getResources().getDimensionPixelSize(R.dimen.lock_home_button_margin_left_right);
        layoutParams.setMarginStart(this.context.getResources().getDimensionPixelSize(R.dimen.lock_home_button_margin_left_right));
        layoutParams.bottomMargin = this.context.getResources().getDimensionPixelSize(R.dimen.lock_home_button_margin_bottom);
        // With the left and start margins, this puts the flashlight button at the bottom-left.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.flashlightButton = new ImageView(this.context);
        this.flashlightButton.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        this.flashlightButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.flashlightButton.setImageResource(R.drawable.ios11_control_center_flashlight_off);
        this.flashlightButton.setBackgroundResource(R.drawable.ios_lock_home_button_shape);
        relativeLayout.addView(this.flashlightButton, layoutParams);
        // Devices without a camera flash hide the button. Otherwise the icon and background follow
        // the service's current flash state, and switchState repeats this check on every entry
        // into LOCK.
        if (!this.context.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
            this.flashlightButton.setVisibility(View.GONE);
        } else if (((IosLockService) this.controller).isFlashOn()) {
            this.flashlightButton.setImageResource(R.drawable.ios11_control_center_flashlight_on);
            this.flashlightButton.setBackgroundResource(R.drawable.ios_lock_home_flashlight_button_shape);
        } else {
            this.flashlightButton.setImageResource(R.drawable.ios11_control_center_flashlight_off);
            this.flashlightButton.setBackgroundResource(R.drawable.ios_lock_home_button_shape);
        }
        this.flashlightButton.setOnTouchListener(new FlashlightTouchListener(this));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(this.context.getResources().getDimensionPixelSize(R.dimen.ios_control_center_group_1_item_size), this.context.getResources().getDimensionPixelSize(R.dimen.ios_control_center_group_1_item_size));
        layoutParams2.rightMargin = this.context.getResources().getDimensionPixelSize(R.dimen.lock_home_button_margin_left_right);
        layoutParams2.setMarginEnd(this.context.getResources().getDimensionPixelSize(R.dimen.lock_home_button_margin_left_right));
        layoutParams2.bottomMargin = this.context.getResources().getDimensionPixelSize(R.dimen.lock_home_button_margin_bottom);
        // Both right and end are set so the camera button stays bottom-right in either layout
        // direction.
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_END);
        this.cameraButton = new ImageView(this.context);
        this.cameraButton.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        this.cameraButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.cameraButton.setImageResource(R.drawable.ios11_control_center_camera);
        this.cameraButton.setBackgroundResource(R.drawable.ios_lock_home_button_shape);
        relativeLayout.addView(this.cameraButton, layoutParams2);
        this.cameraButton.setOnTouchListener(new LockScreenCameraTouchListener(this));
        this.bottomPanel = from.inflate(R.layout.ios_bottom_view, null);
        this.bottomContent = this.bottomPanel.findViewById(R.id.view_bottom);
        this.bottomText = (TextView) this.bottomPanel.findViewById(R.id.tv_bottom);
        // Lets rootLayout's children draw beyond their own bounds instead of being cut off.
        this.rootLayout.setClipChildren(false);
        int panelHeight = context.getResources().getDimensionPixelSize(R.dimen.bottom_height);
        // Uses the whole display height from system resources, not the window height.
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        this.bottomOffset = screenHeight - panelHeight;
        // -1 is MATCH_PARENT, so the panel spans the full width at panelHeight and sits at the
        // bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, panelHeight);
        params.gravity = Gravity.BOTTOM;
        this.rootLayout.addView(this.bottomPanel, params);
        this.bottomPanel.setOnTouchListener(new SlideUnlockTouchListener(this));
        switchState(LockState.LOCK);
    }

    @Override
    public final void setVibration(boolean z) {
        this.passwordView.vibrateEnabled = z;
    }

    /**
     * A true argument forces handling even when canUnlock is false. Because pendingNotification is
     * cleared first, the unlock path's onUnlockChanged(true) starts no notification service and
     * only acts on a pending home launch.
     */
    @Override
    public final void onNotificationClick(boolean z) {
        if (z || this.canUnlock) {
            this.pendingNotification = "";
            if (this.passwordRequired) {
                switchState(LockState.PASSWORD);
            } else {
                ((IosLockService) this.controller).lockScreen();
                onUnlockChanged(true);
            }
        }
    }

    /**
     * False drops both pending actions. True runs the home launch first, then the notification
     * delivery.
     */
    @Override
    public final void onUnlockChanged(boolean z) {
        if (!z) {
            this.pendingNotification = "";
            this.homeLaunchPending = false;
            return;
        }
        if (this.homeLaunchPending) {
            this.homeLaunchPending = false;
            Intent intent = new Intent(this.context, VG_HomeActivity.class);
            // The activity is launched with an ACTIVITY_CALL extra of 8 and NEW_TASK plus
            // CLEAR_TOP.
            intent.putExtra("ACTIVITY_CALL", 8);
            // NEW_TASK is required when starting an activity from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.context.startActivity(intent);
            ((IosLockService) this.controller).lockScreen();
        }
        if ("".equals(this.pendingNotification)) return;
        Intent intent2 = new Intent(this.context, IosNotificationService.class);
        // Hands the pending notification to IosNotificationService, then clears it so it is
        // delivered only once.
        intent2.putExtra("com.android.lockscreen.opennotification", this.pendingNotification);
        this.context.startService(intent2);
        this.pendingNotification = "";
    }

    /**
     * When isAsset is true, assetPath is resolved under the wallpaper/ assets folder. Otherwise
     * the drawable comes from WallpaperProvider.
     */
    @Override
    public final void setWallpaper(String assetPath, boolean isAsset) {
        if (isAsset) {
            // A missing asset keeps the current background.
            try (InputStream stream = this.context.getAssets().open("wallpaper/" + assetPath)) {
                this.rootLayout.setBackground(Drawable.createFromStream(stream, null));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            this.rootLayout.setBackground(WallpaperProvider.getWallpaperDrawable(this.context));
        }
    }

    @Override
    public final void onPasswordRequested() {
        // Consumed by onUnlockChanged(true) once the screen is unlocked.
        this.homeLaunchPending = true;
        switchState(LockState.PASSWORD);
    }

    @Override
    public final void setUnlockSound(boolean z) {
        this.passwordView.soundEnabled = z;
    }

    /**
     * The hint text is reset on every call. A call with the current state changes nothing else,
     * and a new state first hides every panel, then shows only the target's views.
     */
    @Override
    public final void switchState(LockState state) {
        this.passwordView.hintText.setText("Enter Password");
        if (this.state != state) {
            this.state = state;
            this.controlGroupOne.createView().setVisibility(View.GONE);
            this.bottomPanel.setVisibility(View.GONE);
            this.passwordView.hideContent();
            this.passwordView.inflateView().setVisibility(View.GONE);
            this.controlCenterView.inflateView().setVisibility(View.GONE);
            if (state == LockState.LOCK) {
                if (!this.context.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
                    this.flashlightButton.setVisibility(View.GONE);
                } else if (((IosLockService) this.controller).isFlashOn()) {
                    this.flashlightButton.setImageResource(R.drawable.ios11_control_center_flashlight_on);
                    this.flashlightButton.setBackgroundResource(R.drawable.ios_lock_home_flashlight_button_shape);
                } else {
                    this.flashlightButton.setImageResource(R.drawable.ios11_control_center_flashlight_off);
                    this.flashlightButton.setBackgroundResource(R.drawable.ios_lock_home_button_shape);
                }
                if (!this.wasPasswordShown) {
                    this.controlGroupOne.createView().setAlpha(1.0f);
                    this.statusBar.setY(0.0f);
                    View leftPadding = this.statusBar.findViewById(R.id.view_left);
                    RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftPadding.getLayoutParams();
                    leftParams.width = 0;
                    leftPadding.setLayoutParams(leftParams);
                    View rightPadding = this.statusBar.findViewById(R.id.view_right);
                    RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightPadding.getLayoutParams();
                    rightParams.width = 0;
                    rightPadding.setLayoutParams(rightParams);
                }
                // Timeline of the set, from its start: the panel rises from 0 to -70 over 0–1500
                // ms; the text slides from -10 to -55 over 500–1300 ms; then the panel drops back
                // from -70 to 0 over 1500–2000 ms. textFadeAnimator and topPanelFadeAnimator are
                // not in the set and run only if their listeners start them.
                this.textFadeAnimator = ObjectAnimator.ofFloat(this.bottomText, "alpha", 1.0f, 0.0f);
                this.textFadeAnimator.setDuration(1000L);
                this.textFadeAnimator.addListener(new HideAnimatorListener(this));
                this.textSlideAnimator = ObjectAnimator.ofFloat(this.bottomText, "translationY", -10f, -55f);
                this.textSlideAnimator.setStartDelay(500L);
                this.textSlideAnimator.setDuration(800L);
                this.topPanelSlideAnimator = ObjectAnimator.ofFloat(this.bottomContent, "translationY", -70f, 0f);
                this.topPanelSlideAnimator.setDuration(500L);
                // Animates alpha from 1 to 1, so the panel stays fully opaque for the whole 7000
                // ms.
                this.topPanelFadeAnimator = ObjectAnimator.ofFloat(this.bottomContent, "alpha", 1.0f, 1.0f);
                this.topPanelFadeAnimator.setDuration(7000L);
                this.topPanelFadeAnimator.addListener(new HideThenStartAnimatorListener(this));
                this.topPanelReturnAnimator = ObjectAnimator.ofFloat(this.bottomContent, "translationY", 0f, -70f);
                this.topPanelReturnAnimator.setDuration(1500L);
                this.topPanelReturnAnimator.addListener(new DelayedStartAnimatorListener(this));
                this.animatorSet = new AnimatorSet();
                this.animatorSet.play(this.topPanelReturnAnimator).with(this.textSlideAnimator);
                this.animatorSet.play(this.topPanelSlideAnimator).after(this.topPanelReturnAnimator);
                this.animatorSet.start();
                this.animatorSet.addListener(new ChainedAnimatorListener(this));
                // Returns here so the PASSWORD and control-center branches below never run for
                // LOCK.
                this.controlGroupOne.createView().setVisibility(View.VISIBLE);
                this.bottomPanel.setVisibility(View.VISIBLE);
                return;
            }
            if (state.equals(LockState.PASSWORD)) {
                // The status bar is reset only if it has been moved away from y 0.
                if (this.statusBar.getY() != 0.0f) {
                    this.statusBar.setY(0.0f);
                    View leftPadding = this.statusBar.findViewById(R.id.view_left);
                    RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftPadding.getLayoutParams();
                    leftParams.width = 0;
                    leftPadding.setLayoutParams(leftParams);
                    View rightPadding = this.statusBar.findViewById(R.id.view_right);
                    RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightPadding.getLayoutParams();
                    rightParams.width = 0;
                    rightPadding.setLayoutParams(rightParams);
                }
                this.passwordView.inflateView().setVisibility(View.VISIBLE);
                // Removing before posting keeps at most one reveal queued when the state switches
                // quickly.
                this.passwordView.inflateView().removeCallbacks(this.passwordRevealRunnable);
                this.passwordView.inflateView().post(this.passwordRevealRunnable);
            } else if (state.equals(LockState.LOCK_CONTROL_CENTER)) {
                // The controls are set up before the reveal runnable animates them in.
                this.controlCenterView.setupViews();
                this.controlCenterView.inflateView().removeCallbacks(this.controlCenterRevealRunnable);
                this.controlCenterView.inflateView().post(this.controlCenterRevealRunnable);
            }
        }
    }

    @Override
    public final void setContentVisible(boolean z) {
        LockScreenController lockScreenController = this.controlGroupOne;
        if (!z) {
            lockScreenController.recyclerView.setVisibility(View.GONE);
        } else {
            lockScreenController.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setBatteryPercentVisible(boolean z) {
        // Found through rootLayout because the battery text sits inside the status bar added to it.
        TextView batteryText = (TextView) this.rootLayout.findViewById(R.id.tv_battery_per);
        if (z) {
            batteryText.setVisibility(View.VISIBLE);
        } else {
            batteryText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setPasswordMode(boolean z) {
        this.passwordRequired = z;
        // The same flag is also pushed to the control-center view's active field.
        this.controlCenterView.active = z;
    }

    @Override
    public final void setUse24HourTime(boolean z) {
        this.controlGroupOne.use24Hour = z;
        // Updates the clock at once so the new format shows without waiting for the next tick.
        this.controlGroupOne.updateClock();
    }

    /**
     * Runs on the main thread for each action registered in the constructor. Connectivity and
     * battery low/okay are only logged.
     */
    public final class BatteryReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
                rootLayout.findViewById(R.id.iv_charging).setVisibility(View.VISIBLE);
                ProgressBar pb = (ProgressBar) rootLayout.findViewById(R.id.pb_battery);
                // 15% is the threshold: above it the normal drawable is used, at or below it the
                // low drawable. Plugged-in state uses normal_battery_progress, unplugged uses
                // normal_battery_seekbar_progress, and the low drawable is the same in both.
                if (pb.getProgress() > 15) {
                    pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.normal_battery_progress));
                } else {
                    pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.low_battery_progress));
                }
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
                rootLayout.findViewById(R.id.iv_charging).setVisibility(View.GONE);
                ProgressBar pb = (ProgressBar) rootLayout.findViewById(R.id.pb_battery);
                if (pb.getProgress() > 15) {
                    pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.normal_battery_seekbar_progress));
                } else {
                    pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.low_battery_progress));
                }
            } else if (Intent.ACTION_BATTERY_LOW.equals(intent.getAction())) {
                Log.e("IosThemeXOSView", "onReceive: battery_low");
            } else if (Intent.ACTION_BATTERY_OKAY.equals(intent.getAction())) {
                Log.e("IosThemeXOSView", "onReceive: battery_ok");
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                Log.e("IosThemeXOSView", "onReceive: ");
            } else if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // Integer percentage: level 3 with scale 4 gives 300 / 4 = 75. If both extras are
                // missing, -100 / -1 gives 100.
                int level = intent.getIntExtra("level", -1) * 100 / intent.getIntExtra("scale", -1);
                TextView batteryText = (TextView) rootLayout.findViewById(R.id.tv_battery_per);
                batteryText.setText(level + "%");
                ProgressBar pb = (ProgressBar) rootLayout.findViewById(R.id.pb_battery);
                int previous = pb.getProgress();
                pb.setProgress(level);
                // The drawable changes only when the level crosses 15: 16 to 15 switches to low,
                // while 20 to 18 keeps the current one. Charging is inferred from the charging
                // icon's visibility.
                if (previous <= 15 && level > 15) {
                    if (rootLayout.findViewById(R.id.iv_charging).getVisibility() == View.VISIBLE) {
                        pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.normal_battery_progress));
                    } else {
                        pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.normal_battery_seekbar_progress));
                    }
                } else if (previous > 15 && level <= 15) {
                    pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.low_battery_progress));
                }
            }
        }
    }

    @Override
    public final void onNotificationReceived(String message) {
    }

    @Override
    public final void setBottomText(String text) {
        this.bottomText.setText(text);
    }

    @Override
    public final void setSlideText(String text) {
    }

    @Override
    public final void setPassword(String password) {
        // The passcode to check against is stored in the passcode view.
        this.passwordView.setPassCode(password);
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void setMusicControl(boolean z) {
        // Shows or hides the music panel in the clock view.
        this.controlGroupOne.setPanelVisible(z);
    }

    @Override
    public final void setUnlockable(boolean canUnlock) {
        this.canUnlock = canUnlock;
    }

    @Override
    public final void setCarrierName(String name) {
        ((TextView) this.rootLayout.findViewById(R.id.sim_text)).setText(name);
    }

    /**
     * Does the same status-bar reset as entering LOCK, but only while the current state is LOCK.
     */
    public final void resetTopPanel() {
        if (this.state.equals(LockState.LOCK)) {
            this.statusBar.setY(0.0f);
            View leftPadding = this.statusBar.findViewById(R.id.view_left);
            RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftPadding.getLayoutParams();
            leftParams.width = 0;
            leftPadding.setLayoutParams(leftParams);
            View rightPadding = this.statusBar.findViewById(R.id.view_right);
            RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightPadding.getLayoutParams();
            rightParams.width = 0;
            rightPadding.setLayoutParams(rightParams);
        }
    }

    /**
     * Scales both axes over 200 ms from the given start values to the given end values.
     */
    public final void animateScale(View view, float fromX, float toX, float fromY, float toY) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", fromX, toX);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", fromY, toY);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        anim.setDuration(200L);
        anim.start();
    }

    /**
     * LOCK shows the clock view and bottom panel, PASSWORD shows the passcode view, and
     * LOCK_CONTROL_CENTER shows the control-center overlay.
     */
    public enum LockState {
        LOCK,
        PASSWORD,
        LOCK_CONTROL_CENTER;
    }
}
