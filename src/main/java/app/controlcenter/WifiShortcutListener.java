/*
 * Click handler for the Wi-Fi tile. It does not change Wi-Fi itself; it opens VG_HomeActivity with
 * ACTIVITY_CALL 5 and the same flags as the cellular tile.
 */
package app.controlcenter;

import android.content.Intent;
import android.view.View;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_HomeActivity;

public final class WifiShortcutListener implements View.OnClickListener {
    public final ControlCenterView panel;

    public WifiShortcutListener(ControlCenterView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.panel.context, VG_HomeActivity.class);
        intent.putExtra("ACTIVITY_CALL", 5);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.panel.context.startActivity(intent);
    }
}
