/*
 * Fades the pager, the status bar and the touched view as the finger drags upward, and switches
 * the panel to LOCK_CONTROL_CENTER once the drag reaches 220 px. DOWN stores the raw start Y, and
 * MOVE measures the upward distance from it. Any other action, release or cancel, starts a 400 ms
 * timer that brings the pager, indicators and status bar back to full alpha.
 */
package app.controlcenter;

import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;

public final class ControlCenterSwipeListener implements View.OnTouchListener {
    /**
     * Raw screen Y of the last DOWN, the base of every MOVE distance.
     */
    public float startY;
    public final IosThemeView panel;
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        LockScreenView.LockState lockState = LockScreenView.LockState.LOCK;
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                float distance = this.startY - motionEvent.getRawY();
                if (distance > 0.0F) {
                    float threshold = 220;
                    if (distance < threshold) {
                        // Linear fade over the 220 px: an upward drag of 110 px gives alpha 0.5.
                        // Downward moves leave alpha alone.
                        float alpha = 1.0F - distance / threshold;
                        this.panel.pager.setAlpha(alpha);
                        this.panel.statusBar.setAlpha(alpha);
                        view.setAlpha(alpha);
                    } else {
                        this.panel.switchState(LockScreenView.LockState.LOCK_CONTROL_CENTER);
                    }
                }
                return true;
            }

            // compares the state with itself, so the fade back to full alpha runs on every release
            if (lockState.equals(lockState)) {
                // The pager's alpha at release is the start value for all three views.
                final float startAlpha = panel.pager.getAlpha();
                (new CountDownTimer(400L, 10L) {
                    public final void onFinish() {
                        // Sets exactly 1, since the last tick can fire before the full 400 ms has
                        // passed.
                        panel.pager.setAlpha(1.0F);
                        panel.statusBar.setAlpha(1.0F);
                        panel.indicators.setAlpha(1.0F);
                    }

                    public final void onTick(long millisLeft) {
                        float elapsed = 400L - millisLeft;
                        View target = panel.pager;
                        // Linear ramp from startAlpha to 1: with startAlpha 0.5 and 200 ms
                        // elapsed, each view is at 0.75.
                        target.setAlpha((1.0F - startAlpha) * elapsed / 400.0F + startAlpha);
                        target = panel.indicators;
                        target.setAlpha((1.0F - startAlpha) * elapsed / 400.0F + startAlpha);
                        target = panel.statusBar;
                        target.setAlpha((1.0F - startAlpha) * elapsed / 400.0F + startAlpha);
                    }
                }).start();
            }
        } else {
            this.startY = motionEvent.getRawY();
        }

        return true;
    }

    public ControlCenterSwipeListener(IosThemeView panel) {
        this.panel = panel;
    }
}
