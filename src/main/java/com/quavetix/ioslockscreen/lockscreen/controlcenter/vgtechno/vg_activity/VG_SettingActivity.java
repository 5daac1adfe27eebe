/*
 * Settings screen whose rows open the system screen for choosing a new device lock, or share or
 * rate the app through ShareRateHelper. The back icon and the back key both finish the activity. A
 * native ad is loaded into ad_nativebanner on each resume.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

import helpers.ShareRateHelper;
import ads.NativeAdLoader;

public class VG_SettingActivity extends AppCompatActivity {

    public RelativeLayout disableLockscreenLayout,shareLayout,rateLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);

        disableLockscreenLayout = findViewById(R.id.rl_disable_lockscreen);
        shareLayout = findViewById(R.id.mShare);
        rateLayout = findViewById(R.id.mRate);

        ImageView backButton = (ImageView) findViewById(R.id.imgback);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        disableLockscreenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DevicePolicyManager.ACTION_SET_NEW_PASSWORD opens the system screen for setting
                // the device's screen lock, so any change to that lock is made there and not by
                // this app.
                startActivity(new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD));
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareRateHelper.share(VG_SettingActivity.this);
            }
        });
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareRateHelper.rate(VG_SettingActivity.this);
            }
        });


    }

    @Override
    public final void onResume() {
        super.onResume();
        NativeAdLoader.showNativeAd(VG_SettingActivity.this, (FrameLayout) findViewById(R.id.ad_nativebanner), false);
    }

    @Override
    public final void onBackPressed() {
        // Finishes at once instead of using the default back handling.
        finish();
    }



}
