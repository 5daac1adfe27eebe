package app.controlcenter;

import android.animation.Animator;
import android.view.View;

public final class HideThenStartAnimatorListener implements Animator.AnimatorListener {
    public final LockScreenView host;

    public HideThenStartAnimatorListener(LockScreenView host) {
        this.host = host;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.host.bottomText.setVisibility(View.GONE);
        this.host.bottomText.setAlpha(1.0f);
    }

    /**
     * When this animation ends, the host's animatorSet runs next. A cancel hides the bottom text,
     * and the end that follows it still starts animatorSet.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        this.host.animatorSet.start();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
