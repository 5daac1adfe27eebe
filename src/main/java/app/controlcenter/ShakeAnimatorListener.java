/*
 * Finishes the wrong-passcode shake. When the animation it is attached to ends, it waits 50 ms on
 * a Handler for the current thread's looper and then calls owner.resetEntry, which clears the dots
 * and the count.
 */
package app.controlcenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

public final class ShakeAnimatorListener extends AnimatorListenerAdapter {
    public final PassCodeController owner;

    @Override
    public final void onAnimationEnd(Animator animation) {
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ShakeAnimatorListener.this.owner.resetEntry();
            }
        }, 50L);
        super.onAnimationEnd(animation);
    }

    public ShakeAnimatorListener(PassCodeController owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Cancel only defers to the adapter; no reset is scheduled from here.
        super.onAnimationCancel(animation);
    }
}
