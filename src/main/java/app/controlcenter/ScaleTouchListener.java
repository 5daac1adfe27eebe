/*
 * Gives a view press feedback through the host: down scales it from 1.0 to 1.03, while up or
 * cancel returns it to 1.0, with no other action.
 */
package app.controlcenter;

import android.view.MotionEvent;
import android.view.View;

public final class ScaleTouchListener implements View.OnTouchListener {
    public final ControlCenterView host;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            host.pulseView(view, 1.0f, 1.03f, 1.0f, 1.03f);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            host.pulseView(view, 1.03f, 1.0f, 1.03f, 1.0f);
        }
        // Consuming the down keeps the later up or cancel coming.
        return true;
    }

    public ScaleTouchListener(ControlCenterView host) {
        this.host = host;
    }
}
