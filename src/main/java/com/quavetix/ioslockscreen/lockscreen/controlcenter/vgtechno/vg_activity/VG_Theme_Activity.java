/*
 * Lets the user choose between two mutually exclusive lock screen themes, stored as the booleans
 * "sb_themeX" and "sb_theme8" in "mypref". onCreate reads both flags to draw the on or off marker
 * for each row. Each row's click writes both flags and swaps the markers, so the screen and the
 * stored pair agree.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

import ads.NativeAdLoader;

public class VG_Theme_Activity extends AppCompatActivity {
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_theme);

        themeXLayout = findViewById(R.id.rl_themex);
        themeXImage = findViewById(R.id.iv_themex);

        theme8Layout = findViewById(R.id.rl_theme8);
        theme8Image = findViewById(R.id.iv_theme8);









        // The back arrow goes through onBackPressed, which here only finishes the activity.
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             onBackPressed();
            }
        });



        prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // The defaults differ, so with nothing saved theme X shows as selected and theme 8 does
        // not.
        boolean isThemeX = prefs.getBoolean("sb_themeX", true);
        if (isThemeX) {
            themeXImage.setImageResource(R.drawable.ic_shape_on);
        } else {
            themeXImage.setImageResource(R.drawable.ic_shape_off);
        }

        boolean isTheme8 = prefs.getBoolean("sb_theme8", false);
        if (isTheme8) {
            theme8Image.setImageResource(R.drawable.ic_shape_on);
        } else {
            theme8Image.setImageResource(R.drawable.ic_shape_off);
        }

        theme8Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are written on every tap so that only one is true afterwards. The
                // markers are set directly here rather than reread from preferences.
                prefsEditor.putBoolean("sb_themeX", false).apply();
                prefsEditor.putBoolean("sb_theme8", true).apply();
                themeXImage.setImageResource(R.drawable.ic_shape_off);
                theme8Image.setImageResource(R.drawable.ic_shape_on);
            }
        });

        themeXLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsEditor.putBoolean("sb_themeX", true).apply();
                prefsEditor.putBoolean("sb_theme8", false).apply();
                themeXImage.setImageResource(R.drawable.ic_shape_on);
                theme8Image.setImageResource(R.drawable.ic_shape_off);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Show native ad
        FrameLayout bannerLayout = findViewById(R.id.ad_nativebanner);
        // This runs on every resume with the ad_nativebanner frame as the container.
        NativeAdLoader.showNativeAd(this, bannerLayout ,false);

    }

    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * These fields are assigned in onCreate before the click listeners that use them are attached.
     */
    public RelativeLayout themeXLayout;
    public ImageView themeXImage;
    public RelativeLayout theme8Layout;
    public ImageView theme8Image;
}
