package app.listeners;

import app.controlcenter.HomeKeyWatcher.HomeKeyListener;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_HomeActivity;

/**
 * Implements HomeKeyListener without overriding anything; it only keeps the home activity.
 */
public final class HomeCallback implements HomeKeyListener {
    public final VG_HomeActivity activity;

    public HomeCallback(VG_HomeActivity activity) {
        this.activity = activity;
    }
}
