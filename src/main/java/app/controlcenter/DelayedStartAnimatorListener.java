/*
 * Animator listener for the lock view's bottom text. It makes the text visible when its animation
 * starts and, one second after the animation ends, starts host.textFadeAnimator. A cancel hides
 * the text and resets its alpha to 1.
 */
package app.controlcenter;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

public final class DelayedStartAnimatorListener implements Animator.AnimatorListener {
    public final LockScreenView host;

    public DelayedStartAnimatorListener(LockScreenView host) {
        this.host = host;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.host.bottomText.setVisibility(View.GONE);
        this.host.bottomText.setAlpha(1.0f);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // new Handler binds to the calling thread's looper, so the fade starts on the animator's
        // thread. A cancel is followed by an end, so the delayed fade still runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                DelayedStartAnimatorListener.this.host.textFadeAnimator.start();
            }
        }, 1000L);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // The text is shown as soon as the animation starts.
        this.host.bottomText.setVisibility(View.VISIBLE);
    }
}
