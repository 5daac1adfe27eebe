/*
 * When the passcode screen's emergency text is tapped, opens VG_HomeActivity with ACTIVITY_CALL
 * set to 1, using the passcode controller's context.
 */
package app.controlcenter;

import android.content.Intent;
import android.view.View;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_HomeActivity;

public final class EmergencyClickListener implements View.OnClickListener {
    public final PassCodeController passCodeController;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.passCodeController.context, VG_HomeActivity.class);
        intent.putExtra("ACTIVITY_CALL", 1);
        // NEW_TASK is needed when the context is not an Activity, such as a service; CLEAR_TOP
        // clears anything stacked above an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        this.passCodeController.context.startActivity(intent);
    }

    public EmergencyClickListener(PassCodeController passCodeController) {
        this.passCodeController = passCodeController;
    }
}
