/*
 * Shows a guide screen with its notification and music control switches turned on and two finger
 * images sliding to the right. A single TranslateAnimation, with NotificationAnimationListener
 * attached, drives both images, so they move together and the listener is notified for that one
 * animation.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.kyleduo.switchbutton.SwitchButton;
import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

import app.listeners.NotificationAnimationListener;

public class VG_NotificationActivity extends Activity {
    public ImageView musicFingerImage;
    public ImageView notificationFingerImage;
    public SwitchButton musicControlSwitch;
    public SwitchButton notificationSwitch;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        this.notificationSwitch = findViewById(R.id.sw_notification);
        this.notificationFingerImage = findViewById(R.id.iv_notification_finger);
        this.musicControlSwitch = findViewById(R.id.sw_music_control);
        this.musicFingerImage = findViewById(R.id.iv_music_control_finger);
        // Moves 32 pixels to the right over 1000 ms after a 1000 ms delay; setFillAfter keeps the
        // images at the end position.
        Animation animation = new TranslateAnimation(0.0f, 32.0f, 0.0f, 0.0f);
        animation.setAnimationListener(new NotificationAnimationListener(this));
        animation.setDuration(1000);
        animation.setFillAfter(true);
        animation.setStartOffset(1000);
        this.notificationFingerImage.startAnimation(animation);
        this.musicFingerImage.startAnimation(animation);
        // The switches are checked only on screen; nothing here saves their state.
        this.notificationSwitch.setChecked(true);
        this.musicControlSwitch.setChecked(true);
    }
}
