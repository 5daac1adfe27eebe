/*
 * Click handler for the airplane tile of ControlCenterView: it starts VG_HomeActivity from the
 * panel's context with ACTIVITY_CALL set to 6.
 */
package app.controlcenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_HomeActivity;

public final class AirplaneShortcutListener implements View.OnClickListener {
    public final ControlCenterView panel;

    public AirplaneShortcutListener(ControlCenterView panel) {
        this.panel = panel;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onClick(View view) {
        Intent intent = new Intent(this.panel.context, VG_HomeActivity.class);
        intent.putExtra("ACTIVITY_CALL", 6);
        // NEW_TASK lets startActivity work when the panel's context is not an activity, such as
        // the lock service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.panel.context.startActivity(intent);
    }
}
