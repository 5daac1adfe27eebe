/*
 * Finishes VG_NotificationActivity once the animation it listens to has ended, so the activity
 * closes only after the animation has played out. The start and repeat callbacks are empty.
 */
package app.listeners;

import android.view.animation.Animation;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_NotificationActivity;

public final class NotificationAnimationListener implements Animation.AnimationListener {
    public final VG_NotificationActivity activity;

    public NotificationAnimationListener(VG_NotificationActivity activity) {
        this.activity = activity;
    }

    /**
     * Called once when a non-repeating animation ends, which is where the activity is closed.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        this.activity.finish();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
