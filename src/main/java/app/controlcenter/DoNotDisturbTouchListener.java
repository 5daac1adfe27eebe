/*
 * Turns presses on the do-not-disturb control into a 1.03 scale pulse on the host view and, for a
 * short tap, a toggle. A down event saves its position and grows the view. An up event shrinks it
 * back and checks the saved position against the release to decide whether it was a tap.
 */
package app.controlcenter;

import android.view.MotionEvent;
import android.view.View;

public final class DoNotDisturbTouchListener implements View.OnTouchListener {
    public final ControlCenterView host;
    /**
     * Position of the last down event, read back on the matching up.
     */
    public float downX;
    public float downY;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Cancel only undoes the press scale.
        if (action == MotionEvent.ACTION_CANCEL) {
            host.pulseView(view, 1.03f, 1.0f, 1.03f, 1.0f);
        } else if (action == MotionEvent.ACTION_DOWN) {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            host.pulseView(view, 1.0f, 1.03f, 1.0f, 1.03f);
        } else if (action == MotionEvent.ACTION_UP) {
            host.pulseView(view, 1.03f, 1.0f, 1.03f, 1.0f);
            float f = downX;
            float x = motionEvent.getX();
            float y = downY;
            float y2 = motionEvent.getY();
            // A tap must move no more than 20 pixels on each axis and last under 200 ms; e.g. a
            // 25-pixel drift in x or a 250 ms hold skips the toggle.
            float slop = 20;
            if ((Math.abs(f - x) <= slop && Math.abs(y - y2) <= slop)
                    && motionEvent.getEventTime() - motionEvent.getDownTime() < 200) {
                host.toggleDnd();
            }
        }
        return true;
    }

    public DoNotDisturbTouchListener(ControlCenterView host) {
        this.host = host;
    }
}
