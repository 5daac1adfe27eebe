/*
 * Click handler for the cellular tile: it opens VG_HomeActivity with ACTIVITY_CALL set to 5 from
 * the panel's context.
 */
package app.controlcenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_HomeActivity;

public final class CellularShortcutListener implements View.OnClickListener {
    public final ControlCenterView panel;

    public CellularShortcutListener(ControlCenterView panel) {
        this.panel = panel;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onClick(View view) {
        Intent intent = new Intent(this.panel.context, VG_HomeActivity.class);
        intent.putExtra("ACTIVITY_CALL", 5);
        // With CLEAR_TOP, an existing VG_HomeActivity in the task has the activities above it
        // closed instead of getting another copy stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.panel.context.startActivity(intent);
    }
}
