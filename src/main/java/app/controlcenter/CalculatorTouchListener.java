/*
 * Handles touches on one control center button: a down records where the finger landed and scales
 * the view up with the controller's pulseView. A cancel or an up scales it back. An up that passes
 * the tap test starts VG_HomeActivity from the controller's context. downX and downY are the only
 * state, written on each down and read on the next up, so an up without an earlier down compares
 * against the last stored values, or 0 at first.
 */
package app.controlcenter;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_HomeActivity;

/**
 * The same press feedback as the other activity buttons. A tap opens VG_HomeActivity with
 * ACTIVITY_CALL 3.
 */
public final class CalculatorTouchListener implements View.OnTouchListener {
    /**
     * Gives pulseView for the animation and the context used to start the activity.
     */
    public final ControlCenterView controller;
    public float downX;
    public float downY;
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_CANCEL) {
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_UP) {
                    // Scale is restored first, so every up ends the press effect, tap or not.
                    controller.pulseView(view, 1.03F, 1.0F, 1.03F, 1.0F);
                    float startX = downX;
                    float x = event.getX();
                    float startY = downY;
                    // Upper bound on hold time, strict: 199 ms counts as a tap, 200 ms does not.
                    int maxTapMillis = 200;
                    int isTap;
                    // A tap stays within 20 px on both axes and lasts under maxTapMillis, 200 ms.
                    // Longer or wider gestures only undo the press scale.
                    if (Math.abs(startX - x) <= 20.0F && Math.abs(startY - event.getY()) <= 20.0F) {
                        isTap = 1;
                    } else {
                        isTap = 0;
                    }

                    // Both tests must pass; a 10 px move held 300 ms only ends the press effect.
                    if (isTap != 0 && event.getEventTime() - event.getDownTime() < (long)maxTapMillis) {
                        final int activityCall = 3;
                        Intent intent = new Intent(controller.context, VG_HomeActivity.class);
                        intent.putExtra("ACTIVITY_CALL", activityCall);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        controller.context.startActivity(intent);
                    }
                }
            } else {
                // Overwritten on each down, so only the most recent press is measured.
                this.downX = event.getX();
                this.downY = event.getY();
                controller.pulseView(view, 1.0F, 1.03F, 1.0F, 1.03F);
            }
        } else {
            controller.pulseView(view, 1.03F, 1.0F, 1.03F, 1.0F);
        }

        // Returning true for every action keeps the following up events for this gesture reaching
        // this listener.
        return true;
    }

    public CalculatorTouchListener(ControlCenterView controller) {
        this.controller = controller;
    }
}
