/*
 * Home screen that sends taps on five entries to other screens, keeps an app-open counter and a
 * first-open flag in the "mypref" preferences, and starts or stops the lock service to match a
 * saved switch. Setup in onCreate runs only when no permission is needed; otherwise the permission
 * screen is opened instead. Each navigation tap hands its target intent to
 * InterstitialLauncher.showFullscreenAd, and does so only when a network is available. The lock
 * switch and the "sb_enable_screen_lock" value are kept in step in both directions.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kyleduo.switchbutton.SwitchButton;
import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockActive;

import lockservice.LockServiceStarter;

import ads.InterstitialLauncher;
import ads.NativeAdLoader;

public class VG_StartActivity extends VG_BaseActivity {
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * The initial -1 is replaced by the stored counter in onCreate.
     */
    public boolean firstOpenApp=false;
    public int openAppTime=-1;
    public SwitchButton lockSwitch;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);

        // finish does not stop onCreate, so the return is needed to keep the view lookups,
        // listeners and service work below from running.
        if (needsPermission()) {
            startActivity(new Intent(this, VG_PermissionActivity.class));
            finish();
            return;
        }

       wallpaperLayout = findViewById(R.id.img_wallaper);
        themeLayout = findViewById(R.id.img_theme);
        securityLayout = findViewById(R.id.img_security);
        settingsButton = findViewById(R.id.mSettings);
        appearanceLayout = findViewById(R.id.img_appearance);


        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, the tap does nothing; the same check guards every entry below.
                if(InterstitialLauncher.isNetworkAvailable(VG_StartActivity.this)) {
                    Intent appChooser = new Intent(VG_StartActivity.this, VG_SettingActivity.class);
                    InterstitialLauncher.showFullscreenAd(VG_StartActivity.this, appChooser);
                }
            }
        });

        themeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InterstitialLauncher.isNetworkAvailable(VG_StartActivity.this)) {
                    Intent appChooser = new Intent(VG_StartActivity.this, VG_Theme_Activity.class);
                    InterstitialLauncher.showFullscreenAd(VG_StartActivity.this, appChooser);

                }
            }
        });

        securityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(InterstitialLauncher.isNetworkAvailable(VG_StartActivity.this)) {
                    Intent appChooser = new Intent(VG_StartActivity.this,  VG_SecurityActivity.class);
                    InterstitialLauncher.showFullscreenAd(VG_StartActivity.this, appChooser);

                }

            }
        });

        appearanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(InterstitialLauncher.isNetworkAvailable(VG_StartActivity.this)) {
                    Intent appChooser = new Intent(VG_StartActivity.this, VG_MainActivity.class);
                    InterstitialLauncher.showFullscreenAd(VG_StartActivity.this, appChooser);

                }
            }
        });

        wallpaperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(InterstitialLauncher.isNetworkAvailable(VG_StartActivity.this)) {
                    Intent appChooser = new Intent(VG_StartActivity.this, VG_WallpaperActivity.class);
                    InterstitialLauncher.showFullscreenAd(VG_StartActivity.this, appChooser);
                }
            }
        });

        prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

          firstOpenApp= prefs.getBoolean("first_open_app",true);

          // The counter defaults to 0 and is left alone entirely when the stored value is -1.
          openAppTime = prefs.getInt("open_app_time",0);

          if(openAppTime!=-1){
              openAppTime = openAppTime+1;
              Log.i("TAG", "open time "+openAppTime);
              // The count runs from 1 to 4 and wraps on the fifth open: a stored 4 becomes 5, 5 %
              // 5 is 0, so 0 is saved and the next open stores 1.
              if(openAppTime%5==0){
                  openAppTime=0;
                  Log.i("TAG", "will show rate");

              }
              prefsEditor.putInt("open_app_time",openAppTime);
              prefsEditor.apply();
          }



          // Only the first launch writes false; later launches read false and skip this.
          if(firstOpenApp){
              prefsEditor.putBoolean("first_open_app",false);
              prefsEditor.apply();

          }


        lockSwitch = (SwitchButton) findViewById(R.id.sw_enable_lock);
        // With no saved value the lock is treated as enabled, so a fresh install starts the
        // service.
        final boolean enabled = prefs.getBoolean("sb_enable_screen_lock", true);
        if (enabled) {
            LockServiceStarter.start(VG_StartActivity.this);
        } else {
            stopService(new Intent(this, IosLockActive.class));
        }

        lockSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The choice is saved before the service is started or stopped, so the stored value
            // already matches the switch when the service changes.
            prefsEditor.putBoolean("sb_enable_screen_lock", isChecked).apply();
            if (isChecked) {
                LockServiceStarter.start(VG_StartActivity.this);
            } else {
                stopService(new Intent(VG_StartActivity.this, IosLockActive.class));
            }
        });

        // The checked state is set after the listener is attached. If it differs from the switch's
        // initial state in the layout, the listener fires and repeats the start or stop for the
        // same value.
        lockSwitch.setChecked(enabled);

    }

    @Override
    public void onBackPressed() {

       // Back leads to the exit screen only when online. Offline it closes this activity as
       // usual.
       if(InterstitialLauncher.isNetworkAvailable(VG_StartActivity.this)){
        Intent appChooser = new Intent(VG_StartActivity.this, VG_ExitActivity.class);
           InterstitialLauncher.showFullscreenAd(VG_StartActivity.this, appChooser);
       } else {
           super.onBackPressed();
       }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Show native ad
        FrameLayout bannerLayout = findViewById(R.id.ad_nativebanner);
        // This runs on every resume, not only on creation, with the ad_nativebanner frame as the
        // container.
        NativeAdLoader.showNativeAd(this, bannerLayout ,false);


    }


    /**
     * These views are found in onCreate and stay null if it returned early for the permission
     * screen.
     */
    public ImageView settingsButton;
    public RelativeLayout wallpaperLayout;
    public RelativeLayout themeLayout;
    public RelativeLayout securityLayout;
    public RelativeLayout appearanceLayout;
}
