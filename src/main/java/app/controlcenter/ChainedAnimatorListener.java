package app.controlcenter;

import android.animation.Animator;
import android.view.View;

public final class ChainedAnimatorListener implements Animator.AnimatorListener {
    public final LockScreenView host;

    public ChainedAnimatorListener(LockScreenView host) {
        this.host = host;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.host.bottomText.setVisibility(View.GONE);
        this.host.bottomText.setAlpha(1.0f);
    }

    /**
     * When this animation ends, the top panel fade follows. A cancel hides the bottom text with its
     * alpha reset, and the end that follows it still starts the fade, so the chain runs on after a
     * touch cancels it; switchState restarts it only on a change to LOCK.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        this.host.topPanelFadeAnimator.start();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
