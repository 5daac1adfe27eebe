/*
 * Gives the music panel press feedback: a down grows it by 3 percent through owner.pulseView, and
 * an up or cancel shrinks it back. Returning true consumes every event, so the view's own click
 * handling does not run.
 */
package app.controlcenter;

import android.view.MotionEvent;
import android.view.View;

public final class MusicPanelScaleTouchListener implements View.OnTouchListener {
    public final ControlCenterView owner;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.owner.pulseView(view, 1.0F, 1.03F, 1.0F, 1.03F);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.owner.pulseView(view, 1.03F, 1.0F, 1.03F, 1.0F);
        }

        return true;
    }

    public MusicPanelScaleTouchListener(ControlCenterView owner) {
        this.owner = owner;
    }
}
