package app.controlcenter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback plus tap detection that toggles do-not-disturb.
 */
public final class DoNotDisturbTouchListener implements View.OnTouchListener {
    public final ControlCenterView host;
    public float downX;
    public float downY;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // 3 is ACTION_CANCEL, 0 ACTION_DOWN and 1 ACTION_UP. Cancel only undoes the press scale.
        if (action == 3) {
            host.pulseView(view, 1.03f, 1.0f, 1.03f, 1.0f);
        } else if (action == 0) {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            host.pulseView(view, 1.0f, 1.03f, 1.0f, 1.03f);
        } else if (action == 1) {
            host.pulseView(view, 1.03f, 1.0f, 1.03f, 1.0f);
            float f = downX;
            float x = motionEvent.getX();
            float y = downY;
            float y2 = motionEvent.getY();
            float slop = 20;
            // Counts as a tap only if the finger moved at most 20 px on each axis and was held
            // under 200 ms.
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
