/*
 * Makes the passcode action text act as delete while digits are entered, and as cancel when none
 * are.
 */
package app.controlcenter;

import android.view.View;

public final class PassCodeBackClickListener implements View.OnClickListener {
    public final PassCodeController passCodeController;

    @Override
    public void onClick(View v) {
        if (this.passCodeController.enteredCount != 0) {
            this.passCodeController.enteredCount = this.passCodeController.enteredCount - 1;
            // After the decrement, enteredCount indexes the last filled dot. Example: three
            // entered digits give 2, and dot 2 is enabled again, marking it empty.
            this.passCodeController.dotViews[this.passCodeController.enteredCount].setEnabled(true);
            this.passCodeController.updateActionText();
        } else if (this.passCodeController.callback != null) {
            this.passCodeController.callback.switchState(LockScreenView.LockState.LOCK);
            this.passCodeController.callback.onUnlockChanged(false);
        }
    }

    public PassCodeBackClickListener(PassCodeController passCodeController) {
        this.passCodeController = passCodeController;
    }
}
