/*
 * Shows the lock screen security switches, backed by the private mypref SharedPreferences file.
 * Each switch is seeded from its stored key before any listener is attached, so seeding writes
 * nothing. Turning the simple passcode switch on while no password is stored flips it back and
 * opens VG_SetPasswordActivity with request 111. onActivityResult turns it on again once a
 * password exists. The notification unlock and notification content switches only show a toast,
 * while the music control switch stores every change.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.kyleduo.switchbutton.SwitchButton;
import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

import ads.InterstitialLauncher;
import ads.NativeAdLoader;

public class VG_SecurityActivity extends AppCompatActivity {

    public ImageView backButton;
    public SwitchButton simplePasscodeSwitch, notificationUnlockSwitch, notificationContentSwitch, musicControlSwitch;
    public RelativeLayout changePasscodeLayout;
    /**
     * Raised around programmatic setChecked calls so the simple passcode listener returns early
     * instead of treating them as user taps. It is lowered right after each call.
     */
    public boolean ignoreCheckEvents = false;
    public SharedPreferences prefs;
    /**
     * One Editor is reused for every write. Each put is followed by apply, which saves in memory
     * at once and to disk asynchronously.
     */
    public SharedPreferences.Editor editor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_security);
        prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        editor = prefs.edit();
        backButton = findViewById(R.id.imgback);
        simplePasscodeSwitch = findViewById(R.id.sw_simple_passcode);
        notificationUnlockSwitch = findViewById(R.id.sw_notification_unlock);
        notificationContentSwitch = findViewById(R.id.sw_notification_content);
        musicControlSwitch = findViewById(R.id.sw_music_control);
        changePasscodeLayout = findViewById(R.id.rl_change_passcode);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // When a key is missing, the three passcode-related switches default to off and music
        // control defaults to on.
        simplePasscodeSwitch.setChecked(prefs.getBoolean("sb_simple_password", false));
        notificationUnlockSwitch.setChecked(prefs.getBoolean("sb_unlock_password", false));
        notificationContentSwitch.setChecked(prefs.getBoolean("sb_hide_content", false));
        musicControlSwitch.setChecked(prefs.getBoolean("sb_music_control", true));

        simplePasscodeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ignoreCheckEvents)
                    return;
                // Turning the switch off is always saved. Turning it on is saved only if a
                // password is already stored.
                if (!isChecked) {
                    editor.putBoolean("sb_simple_password", isChecked).apply();
                } else {
                    // An empty string, which is also what a missing key returns, means no
                    // password. The switch is flipped back off under the guard, nothing is saved,
                    // and the password screen opens with request code 111.
                    if (prefs.getString("password", "").equals("")) {
                        ignoreCheckEvents = true;
                        simplePasscodeSwitch.setChecked(false);
                        ignoreCheckEvents = false;
                        startActivityForResult(new Intent(VG_SecurityActivity.this, VG_SetPasswordActivity.class), 111);
                    } else {
                        editor.putBoolean("sb_simple_password", isChecked).apply();
                    }
                }
            }
        });

        // Neither this listener nor the next one writes its key. sb_unlock_password and
        // sb_hide_content keep their stored values, and the switch shows that stored value again
        // the next time onCreate runs.
        notificationUnlockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    return;
                } else {
                    Toast.makeText(VG_SecurityActivity.this, "Coming soon...", Toast.LENGTH_SHORT).show();
                    Log.e("TAG", "onCheckedChanged: ");
                }
            }
        });

        notificationContentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    return;
                } else {
                    Toast.makeText(VG_SecurityActivity.this, "Coming soon...", Toast.LENGTH_SHORT).show();
                    Log.e("TAG", "onCheckedChanged: ");
                }
            }
        });
        // Both on and off are stored. The log line runs only for on.
        musicControlSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.e("TAG", "onCheckedChanged: " + isChecked);
                }
                editor.putBoolean("sb_music_control", isChecked).apply();
            }
        });
        changePasscodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network, a tap does nothing. With one, the VG_SetPasswordActivity
                // intent is handed to InterstitialLauncher.showFullscreenAd rather than started
                // here.
                if (InterstitialLauncher.isNetworkAvailable(VG_SecurityActivity.this)) {
                    Intent intent = new Intent(VG_SecurityActivity.this, VG_SetPasswordActivity.class);
                    InterstitialLauncher.showFullscreenAd(VG_SecurityActivity.this, intent);
                }
            }
        });

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 111 is handled, and resultCode is ignored. Success is judged by reading the
        // password key again: if it is non-empty, the switch state is saved and shown as on.
        if (requestCode == 111) {
            if (!prefs.getString("password", "").equals("")) {
                editor.putBoolean("sb_simple_password", true).apply();
                // The guard keeps this setChecked from re-entering the listener, which would
                // otherwise write the key a second time.
                ignoreCheckEvents = true;
                simplePasscodeSwitch.setChecked(true);
                ignoreCheckEvents = false;
                return;
            } else {
                return;
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Finishes directly instead of using the default back handling.
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        NativeAdLoader.showNativeAd(VG_SecurityActivity.this, (FrameLayout) findViewById(R.id.ad_nativebanner), false);
    }
}
