package app.listeners;

import app.controlcenter.HomeKeyWatcher.HomeKeyListener;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_HomeActivity;

/**
 * Brings the lock screen back when the home key (or recents, or assist) leaves the home activity.
 */
public final class HomeCallback implements HomeKeyListener {
    public final VG_HomeActivity activity;

    public HomeCallback(VG_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomePressed() {
        activity.launchLockAndFinish();
    }
}
