/*
 * Drives the lock screen's vertical drag. With no password required, MOVE slides
 * IosLockService.lockView with the finger, and release hands off to slideLockView. With a
 * password, an upward drag shifts and fades the touched view and controlGroupOne's view until 120
 * px switches the panel to PASSWORD. A shorter drag is animated back on release. DOWN cancels the
 * panel's running animators and records the start positions that MOVE and UP measure from.
 */
package app.controlcenter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.MotionEvent;
import android.view.View;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockService;

import lock.LockController;

public final class SlideUnlockTouchListener implements View.OnTouchListener {
    /**
     * Raw Y of the previous event, so each MOVE applies only the change since the last one.
     */
    public float dragOffsetY;
    public float lastY;
    public final LockScreenView panel;
    /**
     * Raw Y at DOWN, the base of password-mode distances.
     */
    public float touchStartY;
    /**
     * The touched view's Y at DOWN, the base it is shifted up from and restored to.
     */
    public float viewStartY;
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    float rawY = event.getRawY();
                    this.lastY = rawY;
                    if (this.panel.passwordRequired == false) {
                        LockController controller = this.panel.controller;
                        // Example: previous raw Y 500 and now 480 give a delta of -20, so the lock
                        // view moves up 20 px.
                        float delta = rawY - this.dragOffsetY;
                        // follow the finger, but never move the lock view below y = 0
                        int newY = (int) (((IosLockService) controller).lockView.getY() + delta);
                        IosLockService.lockView.getY();
                        int clampedY = newY > 0 ? 0 : newY;
                        IosLockService.lockView.setY(clampedY);
                    } else {
                        float distance = this.touchStartY - rawY;
                        if (distance > 0.0F) {
                            float threshold = 120;
                            if (distance < threshold) {
                                // A 60 px upward drag gives alpha 0.5 and puts the view 60 px
                                // above its start.
                                float alpha = 1.0F - distance / threshold;
                                this.panel.controlGroupOne.createView().setAlpha(alpha);
                                view.setY(this.viewStartY - distance);
                                view.setAlpha(alpha);
                            } else {
                                // Crossing 120 px switches state and puts the view and the group
                                // back at full alpha in their start place.
                                this.panel.switchState(LockScreenView.LockState.PASSWORD);
                                this.panel.controlGroupOne.createView().setAlpha(1.0F);
                                view.setY(this.viewStartY);
                                view.setAlpha(1.0F);
                            }
                        }
                    }

                    float currentY = this.lastY;
                    // Updated after either branch, so the next delta starts from this event.
                    this.dragOffsetY = currentY;
                }
                // Other actions, such as CANCEL, are consumed with no change.
                return true;
            }

            this.panel.wasPasswordShown = false;
            float releaseY = event.getRawY();
            this.lastY = releaseY;
            // Without a password, release passes true to slideLockView when the raw Y is above
            // bottomOffset and false otherwise; raw Y grows downward.
            if (this.panel.passwordRequired) {
                // The return animation runs only if the panel is still in LOCK and the finger
                // ended above its start.
                if ((this.panel.state).equals(LockScreenView.LockState.LOCK)) {
                    float distance = this.touchStartY - this.lastY;
                    if (distance > 0.0F) {
                        view.setY(this.viewStartY - distance);
                        // The view is placed at the release distance, then translationY and alpha
                        // animate to 0 and 1 over 400 ms.
                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("translationY", new float[]{0.0F}), PropertyValuesHolder.ofFloat("alpha", new float[]{1.0F})});
                        animator.setDuration(400L);
                        animator.start();
                        animator = ObjectAnimator.ofFloat(this.panel.controlGroupOne.createView(), "alpha", new float[]{1.0F});
                        animator.setDuration(400L);
                        animator.start();
                    }
                }
            } else if (releaseY < this.panel.bottomOffset) {
                ((IosLockService)this.panel.controller).slideLockView(true);
            } else {
                ((IosLockService)this.panel.controller).slideLockView(false);
            }

            // Runs after every release in either mode.
            this.panel.resetTopPanel();
        } else {
            this.panel.wasPasswordShown = true;
            // These animators are cancelled first so they do not move the views while the finger
            // drags them.
            if (this.panel.topPanelSlideAnimator.isRunning()) {
                this.panel.topPanelSlideAnimator.cancel();
            }

            if (this.panel.topPanelReturnAnimator.isRunning()) {
                this.panel.topPanelReturnAnimator.cancel();
            }

            if (this.panel.textSlideAnimator.isRunning()) {
                this.panel.textSlideAnimator.cancel();
            }

            if (this.panel.textFadeAnimator.isRunning()) {
                this.panel.textFadeAnimator.cancel();
            }

            if (this.panel.topPanelFadeAnimator.isRunning()) {
                this.panel.topPanelFadeAnimator.cancel();
            }

            if (this.panel.animatorSet.isRunning()) {
                this.panel.animatorSet.cancel();
            }

            this.viewStartY = view.getY();
            float downY = event.getRawY();
            this.lastY = downY;
            this.dragOffsetY = downY;
            // All three trackers start at the down point, so the first MOVE's delta and distance
            // are measured from it.
            this.touchStartY = downY;
        }

        return true;
    }

    public SlideUnlockTouchListener(LockScreenView panel) {
        this.panel = panel;
    }
}
