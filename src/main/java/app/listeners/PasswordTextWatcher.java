/*
 * Drives the PIN change screen from each text change. It reads and updates shared state on
 * VG_SetPasswordActivity. First the old PIN is checked against savedPasscode while
 * isNewPasscodeSetup is false. Then a new PIN is entered, and once isConfirmStep is set it is
 * confirmed against firstPasscode. Each step clears passwordInput and updates hintText and
 * continueButton.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_SetPasswordActivity;

public final class PasswordTextWatcher implements TextWatcher {
    public final VG_SetPasswordActivity activity;

    public PasswordTextWatcher(VG_SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int length = charSequence.length();
        // Old-PIN stage: input is only compared once its length equals savedPasscode's. Shorter
        // input simply waits for more digits.
        if (!this.activity.isNewPasscodeSetup) {
            if (length == this.activity.savedPasscode.length()) {
                if (charSequence.toString().equals(this.activity.savedPasscode)) {
                    this.activity.hintText.setText("Enter your new PIN");
                    this.activity.passwordInput.setText("");
                    // Unlocks the new-PIN stage. isConfirmStep is reset so the new entry starts
                    // fresh.
                    this.activity.isNewPasscodeSetup = true;
                    this.activity.isConfirmStep = false;
                    this.activity.continueButton.setVisibility(View.GONE);
                    return;
                }
                this.activity.hintText.setText("Enter your old PIN");
                this.activity.passwordInput.setText("");
                this.activity.isConfirmStep = false;
                this.activity.continueButton.setVisibility(View.GONE);
                Toast.makeText(this.activity, "Incorrect PIN", Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        }
        // Confirm stage: as in the old-PIN check, the comparison waits until the input is as long
        // as firstPasscode.
        if (this.activity.isConfirmStep) {
            if (length == this.activity.firstPasscode.length()) {
                if (charSequence.toString().equals(this.activity.firstPasscode)) {
                    // The PIN is saved under the key "password" only when the confirmation
                    // matches, and the screen closes after that.
                    this.activity.editor.putString("password", this.activity.firstPasscode).apply();
                    this.activity.finish();
                    return;
                }
                // On a mismatch the confirm step stays active, so the next try is compared with
                // the same firstPasscode, and the hint asks for that confirmation again.
                this.activity.hintText.setText("Confirm your PIN");
                this.activity.passwordInput.setText("");
                Toast.makeText(this.activity, "No match PIN", Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        }
        // New-PIN stage: continue is offered from 4 digits upward, so PINs of 4 or 5 digits are
        // possible.
        if (length >= 4) {
            this.activity.continueButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.continueButton.setVisibility(View.GONE);
        }
        // At 6 digits the entry is taken without a tap. For example, typing "123456" stores it in
        // firstPasscode, clears the field and switches to the confirm step.
        if (length == 6) {
            this.activity.hintText.setText("Confirm your PIN");
            this.activity.firstPasscode = this.activity.passwordInput.getText().toString();
            this.activity.passwordInput.setText("");
            this.activity.isConfirmStep = true;
            this.activity.continueButton.setVisibility(View.GONE);
        }
    }
}
