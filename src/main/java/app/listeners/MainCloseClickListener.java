/*
 * Closes VG_MainActivity when the clicked view is tapped, by calling finish on the activity that
 * this listener holds from construction.
 */
package app.listeners;

import android.view.View;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_MainActivity;

public final class MainCloseClickListener implements View.OnClickListener {
    public final VG_MainActivity activity;

    public MainCloseClickListener(VG_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
