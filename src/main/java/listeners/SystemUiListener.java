package listeners;

import android.view.View;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockService;

/**
 * Hides the system bars again (the service's IMMERSIVE_FLAGS) whenever they come back over
 * the lock view.
 */
public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 && IosLockService.lockView != null) {
            IosLockService.lockView.setSystemUiVisibility(IosLockService.IMMERSIVE_FLAGS);
        }
    }
}
