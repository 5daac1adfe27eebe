/*
 * Uses the activity's passwordInput field directly, so that field must be set before this task
 * runs.
 */
package app.listeners;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_SetPasswordActivity;

/**
 * Posted shortly after the passcode screen opens: focuses the input and shows the keyboard.
 */
public final class ShowKeyboardTask implements Runnable {
    public final VG_SetPasswordActivity activity;

    public ShowKeyboardTask(VG_SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Focus comes first because showSoftInput acts only on the focused view; SHOW_IMPLICIT
        // marks the request as not user-initiated, so the system may skip it.
        this.activity.passwordInput.requestFocus();
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.activity.passwordInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
