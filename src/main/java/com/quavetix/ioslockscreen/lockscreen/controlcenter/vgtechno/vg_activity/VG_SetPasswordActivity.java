/*
 * Lets the user enter a PIN, either to replace the one stored under the password key of the mypref
 * preferences or to set a first one. onCreate picks the mode and hint text from the stored value
 * and hides the continue button. It then attaches a PasswordTextWatcher bound to this activity to
 * react to typing. The continue click moves the first entry into firstPasscode, clears the field
 * and switches to the confirm step, while the eye icons toggle masking of the input.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

import ads.NativeAdLoader;

import app.listeners.ShowKeyboardTask;
import app.listeners.PasswordTextWatcher;

public class VG_SetPasswordActivity extends VG_BaseActivity implements View.OnClickListener {

    public ImageView hidePasswordIcon, showPasswordIcon;
    public EditText passwordInput;
    public TextView hintText;
    public TextView continueButton;

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    /**
     * True when no PIN is stored and a new one is being set. False when the old PIN must be
     * entered first. Set once in onCreate.
     */
    public boolean isNewPasscodeSetup;
    /**
     * False at start. The continue click sets it true once firstPasscode holds the first entry.
     */
    public boolean isConfirmStep;
    public String firstPasscode;
    /**
     * The stored PIN, read once in onCreate. An empty value means none is set.
     */
    public String savedPasscode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_set_passcode);
        prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        editor = prefs.edit();
        ImageView backButon = (ImageView) findViewById(R.id.iv_back);
        hintText = (TextView) findViewById(R.id.tv_hint);
        passwordInput = (EditText) findViewById(R.id.et_enter_pswrd);
        hidePasswordIcon = (ImageView) findViewById(R.id.iv_enter_pswrd_hide);
        showPasswordIcon = (ImageView) findViewById(R.id.iv_enter_pswrd_show);
        continueButton = (TextView) findViewById(R.id.tv_continue);
        // This posts ShowKeyboardTask on the main thread 300 ms after creation.
        new Handler().postDelayed(new ShowKeyboardTask(VG_SetPasswordActivity.this), 300);
        isConfirmStep = false;
        // getString returns the empty default when the key is missing, so the null check passes
        // and the empty branch handles first-time setup.
        savedPasscode = prefs.getString("password", "");

        if(savedPasscode != null) {
            if (!savedPasscode.equals("")) {
                hintText.setText("Enter your old PIN");
                isNewPasscodeSetup = false;
                // The continue button starts hidden in both modes.
                continueButton.setVisibility(View.GONE);
            } else {
                hintText.setText("Enter 4-6 digits");
                isNewPasscodeSetup = true;
                continueButton.setVisibility(View.GONE);
            }
        }
        passwordInput.addTextChangedListener(new PasswordTextWatcher(VG_SetPasswordActivity.this));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_enter_pswrd_hide:
                showPasswordIcon.setVisibility(View.VISIBLE);
                hidePasswordIcon.setVisibility(View.GONE);
                // Switches the field to masked dots. Setting the selection afterwards keeps the
                // cursor at the end of the existing text.
                passwordInput.setTransformationMethod(new PasswordTransformationMethod());
                passwordInput.setSelection(passwordInput.getText().length());
                break;
            case R.id.iv_enter_pswrd_show:
                showPasswordIcon.setVisibility(View.GONE);
                hidePasswordIcon.setVisibility(View.VISIBLE);
                // HideReturnsTransformationMethod shows the digits in plain text. The cursor is
                // again moved to the end.
                passwordInput.setTransformationMethod(new HideReturnsTransformationMethod());
                passwordInput.setSelection(passwordInput.getText().length());
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_continue: {
                // Captures the first entry, empties the field for re-entry and hides continue
                // again. Nothing is saved to preferences here.
                hintText.setText("Confirm your PIN");
                firstPasscode = passwordInput.getText().toString();
                passwordInput.setText("");
                isConfirmStep = true;
                continueButton.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A native ad is loaded into ad_nativebanner on every resume.
        NativeAdLoader.showNativeAd(VG_SetPasswordActivity.this, (FrameLayout) findViewById(R.id.ad_nativebanner), false);
    }

}
