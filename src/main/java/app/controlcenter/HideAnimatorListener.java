/*
 * Animator listener that, whether the animation ends or is cancelled, hides the bottom text and
 * puts its alpha back to 1, so the next time it is shown it starts fully opaque.
 */
package app.controlcenter;

import android.animation.Animator;
import android.view.View;

public final class HideAnimatorListener implements Animator.AnimatorListener {
    public final LockScreenView host;

    public HideAnimatorListener(LockScreenView host) {
        this.host = host;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.host.bottomText.setVisibility(View.GONE);
        this.host.bottomText.setAlpha(1.0f);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.host.bottomText.setVisibility(View.GONE);
        this.host.bottomText.setAlpha(1.0f);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
