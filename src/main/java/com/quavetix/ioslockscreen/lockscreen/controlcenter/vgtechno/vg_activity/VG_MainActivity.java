/*
 * Settings screen for the lock screen, backed by the "mypref" SharedPreferences. onCreate sends
 * the user to VG_PermissionActivity when needsPermissions() is true. Otherwise it counts app
 * opens, starts or stops the lock service from sb_enable_screen_lock, copies stored booleans onto
 * the switches, and only then attaches itself as listener. Toggles are written back in
 * onCheckedChanged and row taps in onClick. The simple passcode switch works with
 * VG_SetPasswordActivity through request code 111 and suppressPasscodeCheck, which keeps
 * setChecked calls made by the code from running the listener's branch.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.kyleduo.switchbutton.SwitchButton;
import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockActive;

import lockservice.LockServiceStarter;
import ads.NativeAdLoader;
import app.listeners.MainCloseClickListener;

public class VG_MainActivity extends VG_BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Static flag that is true from onCreate until onDestroy of the latest instance; other code
     * can read it to see whether this screen exists.
     */
    public static boolean active = false;
    /**
     * Holds whichever edit dialog was opened last; the Done and Cancel handlers dismiss this
     * field, so both dialogs share it.
     */
    public AlertDialog dialog;
    /**
     * Loaded from first_open_app in onCreate; onResume uses the loaded value to show the guide
     * toast once and then clears it.
     */
    public boolean firstOpenApp = false;
    /**
     * Starts at -1 and is replaced by the stored open count in onCreate; the stored value defaults
     * to 0, so counting runs unless -1 was stored.
     */
    public int openCount = -1;
    /**
     * Request code for the image chooser started in onRequestPermissionsResult.
     */
    public int pickerRequestCode = 1;
    public SwitchButton batteryPercentSwitch;
    public SwitchButton enableLockSwitch;
    public SwitchButton musicControlSwitch;
    public SwitchButton notificationContentSwitch;
    public SwitchButton notificationUnlockSwitch;
    /**
     * A single editor shared by every handler; each put is followed by apply, so changes are saved
     * to disk in the background.
     */
    public SharedPreferences.Editor prefsEditor;
    public SwitchButton simplePasscodeSwitch;
    public SwitchButton timeFormatSwitch;
    public ImageView theme8Image;
    public ImageView themeXImage;
    public SwitchButton unlockSoundSwitch;
    public SharedPreferences prefs;
    /**
     * Set to true around setChecked calls made by the code, so onCheckedChanged returns at once
     * for the simple passcode switch.
     */
    public boolean suppressPasscodeCheck = false;
    public SwitchButton vibrationSwitch;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && !prefs.getString("password", "").equals("")) {
            prefsEditor.putBoolean("sb_simple_password", true).apply();
            suppressPasscodeCheck = true;
            simplePasscodeSwitch.setChecked(true);
            suppressPasscodeCheck = false;
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.sw_battery_per:
                prefsEditor.putBoolean("sb_battery_percentage", isChecked).apply();
                return;
            case R.id.sw_enable_lock:
                prefsEditor.putBoolean("sb_enable_screen_lock", isChecked).apply();
                // Turning the lock on starts it through LockServiceStarter; turning it off stops
                // the IosLockActive service directly.
                if (isChecked) {
                    LockServiceStarter.start(this);
                    return;
                } else {
                    stopService(new Intent(this,IosLockActive.class));
                    return;
                }
            case R.id.sw_music_control:
                if (isChecked) {
                    Log.e("MainActivity", "onCheckedChanged: " + isChecked);
                }
                prefsEditor.putBoolean("sb_music_control", isChecked).apply();
                return;
            case R.id.sw_notification_content:
                // The notification content and notification unlock switches save nothing; turning
                // them on only shows a toast, and onCreate reloads them from sb_hide_content and
                // sb_unlock_password, which this class never writes.
                if (!isChecked) {
                    return;
                }
                Toast.makeText(this, "Coming soon...", Toast.LENGTH_SHORT).show();
                return;
            case R.id.sw_notification_unlock:
                if (!isChecked) {
                    return;
                }
                Toast.makeText(this, "Coming soon...", Toast.LENGTH_SHORT).show();
                Log.e("MainActivity", "onCheckedChanged: ");
                return;
            case R.id.sw_simple_passcode:
                // A change made by the code itself; onActivityResult has already saved the
                // preference.
                if (suppressPasscodeCheck) {
                    return;
                }
                // Off is saved at once. On with a stored password is saved too. On with no
                // password undoes the toggle and opens the password screen, and onActivityResult
                // finishes the job.
                if (!isChecked) {
                    prefsEditor.putBoolean("sb_simple_password", isChecked).apply();
                } else if (prefs.getString("password", "").equals("")) {
                    // No passcode yet: keep the switch off until one has been set
                    suppressPasscodeCheck = true;
                    compoundButton.setChecked(false);
                    suppressPasscodeCheck = false;
                    // Request code 111 is the one onActivityResult checks for.
                    startActivityForResult(new Intent(this, VG_SetPasswordActivity.class), 111);
                } else {
                    prefsEditor.putBoolean("sb_simple_password", isChecked).apply();
                }
                return;
            case R.id.sw_time_format:
                prefsEditor.putBoolean("sb_24h_time", isChecked).apply();
                return;
            case R.id.sw_unlock_sound:
                prefsEditor.putBoolean("sb_unlock_sound", isChecked).apply();
                return;
            case R.id.sw_vibration:
                prefsEditor.putBoolean("sb_vibration", isChecked).apply();
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_change_passcode:
                startActivity(new Intent(this, VG_SetPasswordActivity.class));
                return;
            case R.id.rl_disable_lockscreen:
                // Opens the system screen-lock setup
                // (DevicePolicyManager.ACTION_SET_NEW_PASSWORD), where the device lock can be
                // changed or removed.
                startActivity(new Intent("android.app.action.SET_NEW_PASSWORD"));
                return;
            case R.id.rl_edit_carrier_name:
                // Inflated with no parent, because the dialog supplies the window that holds it.
                View view1 = LayoutInflater.from(this).inflate(R.layout.edit_carrier_name_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogStyle);
                builder.setView(view1);
                dialog = builder.create();
                dialog.show();
                // The keyboard opens with the dialog, which is full width with wrap-content height.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                EditText etCarrierName = view1.findViewById(R.id.et_carrier_name);
                // Falls back to the carrier string resource when no sim_name is stored; selecting
                // all the text lets the first keystroke replace it.
                etCarrierName.setText(prefs.getString("sim_name", getString(R.string.carrier)));
                etCarrierName.setSelection(0, etCarrierName.getText().toString().length());
                view1.findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves the text as typed, empty text included.
                        prefsEditor.putString("sim_name", etCarrierName.getText().toString()).apply();
                        dialog.dismiss();
                    }
                });
                view1.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                return;
            case R.id.rl_edit_text:
                View view = LayoutInflater.from(this).inflate(R.layout.edit_text_dialog, null);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this, R.style.DialogStyle);
                builder2.setView(view);
                dialog = builder2.create();
                dialog.show();
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                EditText etThemeXTop = view.findViewById(R.id.et_themeX);
                // The cursor is placed at the end of the top text; the bottom field gets no
                // selection.
                etThemeXTop.setText(prefs.getString("swipe_unlock_text", "Swipe to Unlock"));
                etThemeXTop.setSelection(etThemeXTop.getText().toString().length());
                EditText etThemeXBottom = view.findViewById(R.id.et_theme8);
                etThemeXBottom.setText(prefs.getString("slide_unlock_text", "> Slide to Unlock"));
                view.findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both texts are saved only on Done; Cancel discards edits in both fields.
                        prefsEditor.putString("swipe_unlock_text", etThemeXTop.getText().toString()).apply();
                        prefsEditor.putString("slide_unlock_text", etThemeXBottom.getText().toString()).apply();
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                return;
            case R.id.rl_theme8:
                // sb_themeX and sb_theme8 are always written as a pair so that only one is true;
                // the images mirror that choice.
                prefsEditor.putBoolean("sb_themeX", false).apply();
                prefsEditor.putBoolean("sb_theme8", true).apply();
                themeXImage.setImageResource(R.drawable.ic_shape_off);
                theme8Image.setImageResource(R.drawable.ic_shape_on);
                return;
            case R.id.rl_themex:
                prefsEditor.putBoolean("sb_themeX", true).apply();
                prefsEditor.putBoolean("sb_theme8", false).apply();
                themeXImage.setImageResource(R.drawable.ic_shape_on);
                theme8Image.setImageResource(R.drawable.ic_shape_off);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        active = true;
        // The redirect happens before setContentView, so no views or preferences are loaded and
        // the later lifecycle methods must not rely on them in this case.
        if (needsPermissions()) {
            startActivity(new Intent(this, VG_PermissionActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        this.enableLockSwitch = findViewById(R.id.sw_enable_lock);
        RelativeLayout rlDisableLockscreen = findViewById(R.id.rl_disable_lockscreen);
        RelativeLayout rlThemeX = findViewById(R.id.rl_themex);
        this.themeXImage = findViewById(R.id.iv_themex);
        RelativeLayout rlTheme8 = findViewById(R.id.rl_theme8);
        this.theme8Image = findViewById(R.id.iv_theme8);
        this.simplePasscodeSwitch = findViewById(R.id.sw_simple_passcode);
        RelativeLayout rlChangePasscode = findViewById(R.id.rl_change_passcode);
        this.notificationUnlockSwitch = findViewById(R.id.sw_notification_unlock);
        this.notificationContentSwitch = findViewById(R.id.sw_notification_content);
        this.musicControlSwitch = findViewById(R.id.sw_music_control);
        RelativeLayout rlEditText = findViewById(R.id.rl_edit_text);
        RelativeLayout rlEditCarrierName = findViewById(R.id.rl_edit_carrier_name);
        this.vibrationSwitch = findViewById(R.id.sw_vibration);
        this.unlockSoundSwitch = findViewById(R.id.sw_unlock_sound);
        this.timeFormatSwitch = findViewById(R.id.sw_time_format);
        this.batteryPercentSwitch = findViewById(R.id.sw_battery_per);
        this.prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        // Defaults to true, so a fresh install shows the guide toast in onResume; the stored flag
        // is cleared below.
        this.firstOpenApp = this.prefs.getBoolean("first_open_app", true);
        this.openCount = this.prefs.getInt("open_app_time", 0);
        // Counts opens in a cycle of five: a stored 4 becomes 5, and 5 % 5 == 0 resets it to 0 and
        // logs "will show rate". A stored 2 is saved as 3.
        if (this.openCount != -1) {
            this.openCount++;
            Log.i("MainActivity", "open time " + this.openCount);
            if (this.openCount % 5 == 0) {
                this.openCount = 0;
                Log.i("MainActivity", "will show rate");
            }
            this.prefsEditor.putInt("open_app_time", this.openCount);
            this.prefsEditor.apply();
        }
        if (this.firstOpenApp) {
            this.prefsEditor.putBoolean("first_open_app", false);
            this.prefsEditor.apply();
        }
        // Defaults to true, so the lock service starts on the first open.
        boolean locked = this.prefs.getBoolean("sb_enable_screen_lock", true);
        if (locked) {
            LockServiceStarter.start(this);
        } else {
            stopService(new Intent(this,IosLockActive.class));
        }
        // All switches are restored before any listener is attached, so loading state does not
        // write preferences or start and stop the service a second time.
        this.enableLockSwitch.setChecked(locked);
        // With nothing stored, theme X shows as selected and theme 8 as not.
        if (this.prefs.getBoolean("sb_themeX", true)) {
            this.themeXImage.setImageResource(R.drawable.ic_shape_on);
        } else {
            this.themeXImage.setImageResource(R.drawable.ic_shape_off);
        }
        if (this.prefs.getBoolean("sb_theme8", false)) {
            this.theme8Image.setImageResource(R.drawable.ic_shape_on);
        } else {
            this.theme8Image.setImageResource(R.drawable.ic_shape_off);
        }
        this.simplePasscodeSwitch.setChecked(this.prefs.getBoolean("sb_simple_password", false));
        this.notificationUnlockSwitch.setChecked(this.prefs.getBoolean("sb_unlock_password", false));
        this.notificationContentSwitch.setChecked(this.prefs.getBoolean("sb_hide_content", false));
        this.musicControlSwitch.setChecked(this.prefs.getBoolean("sb_music_control", true));
        this.vibrationSwitch.setChecked(this.prefs.getBoolean("sb_vibration", false));
        this.unlockSoundSwitch.setChecked(this.prefs.getBoolean("sb_unlock_sound", false));
        this.timeFormatSwitch.setChecked(this.prefs.getBoolean("sb_24h_time", true));
        this.batteryPercentSwitch.setChecked(this.prefs.getBoolean("sb_battery_percentage", true));
        this.enableLockSwitch.setOnCheckedChangeListener(this);
        this.simplePasscodeSwitch.setOnCheckedChangeListener(this);
        this.notificationUnlockSwitch.setOnCheckedChangeListener(this);
        this.notificationContentSwitch.setOnCheckedChangeListener(this);
        this.musicControlSwitch.setOnCheckedChangeListener(this);
        this.vibrationSwitch.setOnCheckedChangeListener(this);
        this.unlockSoundSwitch.setOnCheckedChangeListener(this);
        this.timeFormatSwitch.setOnCheckedChangeListener(this);
        this.batteryPercentSwitch.setOnCheckedChangeListener(this);
        // MainCloseClickListener receives this activity.
        findViewById(R.id.b_back).setOnClickListener(new MainCloseClickListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        active = false;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 101 is the request code for the storage permission. The picker
        // allows only JPEG and PNG images.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT").setType("image/*").addCategory("android.intent.category.OPENABLE");
            intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"});
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), this.pickerRequestCode);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The native ad is requested into ad_nativebanner on every resume.
        NativeAdLoader.showNativeAd(this, (FrameLayout) findViewById(R.id.ad_nativebanner), false);
        if (this.firstOpenApp) {
            this.firstOpenApp = false;
            // The guide toast is posted through a view with a 200 ms delay; firstOpenApp is
            // cleared first, so later resumes skip it.
            this.simplePasscodeSwitch.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(VG_MainActivity.this, VG_MainActivity.this.getResources().getString(R.string.app_guide), Toast.LENGTH_LONG).show();
                }
            }, 200);
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }


    @Override
    public final void onPause() {
        super.onPause();
    }
}
