/*
 * Moves the touched view to the finger's raw screen Y and uses 120 px as the switch point. Below
 * it, the view_left and view_right children take the finger's Y as their width, controlGroupOne's
 * view fades, and the panel is kept in LOCK. At 120 px or more the panel switches to
 * LOCK_CONTROL_CENTER. A release at 120 or more animates the view to statusBarMargin and then
 * resets the top panel. A shorter release shrinks everything back to zero over 200 ms. DOWN sets
 * wasPasswordShown to true and UP sets it to false.
 */
package app.controlcenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

public final class SplitPanelTouchListener implements View.OnTouchListener {
    public final LockScreenView panel;
    public final boolean onTouch(final View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    float rawY = event.getRawY();
                    // Every MOVE at or past 120 px of raw Y asks for LOCK_CONTROL_CENTER.
                    if (rawY >= 120.0F) {
                        // switchState is called only on a change, not on each MOVE that stays on
                        // the same side.
                        if (this.panel.state != LockScreenView.LockState.LOCK_CONTROL_CENTER) {
                            this.panel.switchState(LockScreenView.LockState.LOCK_CONTROL_CENTER);
                        }
                    } else {
                        View left = view.findViewById(R.id.view_left);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) left.getLayoutParams();
                        // Both side views take the raw Y as their width: at 60 px each is 60 wide
                        // and the group's alpha is 0.5.
                        params.width = (int) rawY;
                        left.setLayoutParams(params);
                        View right = view.findViewById(R.id.view_right);
                        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) right.getLayoutParams();
                        params1.width = (int) rawY;
                        this.panel.controlGroupOne.createView().setAlpha(1.0F - rawY / 120.0F);
                        right.setLayoutParams(params1);
                        if (this.panel.state != LockScreenView.LockState.LOCK) {
                            this.panel.switchState(LockScreenView.LockState.LOCK);
                        }
                    }

                    // The view tracks the finger on both sides of the threshold.
                    view.setY(rawY);
                }
                // Other actions are consumed without change.
                return true;
            }

            this.panel.wasPasswordShown = false;
            final float releaseY = event.getRawY();
            if (releaseY >= 120.0F) {
                // Releases at 120 px or more move the view by translation to statusBarMargin over
                // 400 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", this.panel.statusBarMargin);
                animator.setDuration(400L);
                animator.addListener(new Animator.AnimatorListener() {
                    // resetTopPanel runs on cancel as well as on end, so the panel is reset
                    // however the animation stops.
                    public void onAnimationCancel(Animator animation) {
                        panel.resetTopPanel();
                    }

                    public void onAnimationEnd(Animator animation) {
                        panel.resetTopPanel();
                    }

                    public void onAnimationRepeat(Animator animation) {
                    }

                    public void onAnimationStart(Animator animation) {
                    }
                });
                animator.start();
            } else {
                (new CountDownTimer(200L, 4L) {
                    // Sets the rest values exactly, since the last tick can come before nothing
                    // remains.
                    public void onFinish() {
                        View left = view.findViewById(R.id.view_left);
                        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) left.getLayoutParams();
                        leftParams.width = 0;
                        left.setLayoutParams(leftParams);
                        View right = view.findViewById(R.id.view_right);
                        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) right.getLayoutParams();
                        rightParams.width = 0;
                        right.setLayoutParams(rightParams);
                        view.setY(0);
                        panel.controlGroupOne.createView().setAlpha(1.0F);
                    }

                    // Shorter releases shrink back linearly over 200 ms in 4 ms ticks, scaled by
                    // the time left.
                    public void onTick(long millisLeft) {
                        float remaining = (float)millisLeft;
                        // Example: a release at 90 with 100 ms left gives offset 45. The side
                        // views are then 45 wide, the view sits at y 45, and the group alpha is
                        // 0.625.
                        float offset = releaseY * remaining / 200.0F;
                        View left = view.findViewById(R.id.view_left);
                        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) left.getLayoutParams();
                        leftParams.width = (int)offset;
                        left.setLayoutParams(leftParams);
                        View right = view.findViewById(R.id.view_right);
                        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) right.getLayoutParams();
                        rightParams.width = (int)offset;
                        right.setLayoutParams(rightParams);
                        view.setY(offset);
                        panel.controlGroupOne.createView().setAlpha(1.0F - offset / 120.0F);
                    }
                }).start();
            }
        } else {
            this.panel.wasPasswordShown = true;
            float downY = event.getRawY();
            // On DOWN only touches under 100 px widen the side views, a lower limit than the 120
            // used while moving.
            if (downY < 100.0F) {
                View left = view.findViewById(R.id.view_left);
                RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) left.getLayoutParams();
                leftParams.width = (int)downY;
                left.setLayoutParams(leftParams);
                View right = view.findViewById(R.id.view_right);
                RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) right.getLayoutParams();
                rightParams.width = (int)downY;
                right.setLayoutParams(rightParams);
            }

            // The view jumps to the down point at once, whatever its Y was.
            view.setY(downY);
        }

        return true;
    }

    public SplitPanelTouchListener(LockScreenView panel) {
        this.panel = panel;
    }
}
