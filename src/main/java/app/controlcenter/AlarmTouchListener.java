/*
 * Turns touches on the view it is attached to into press feedback and, for a quick tap, a launch
 * of VG_HomeActivity. A down stores its position in downX and downY and grows the view through the
 * controller's pulseView, and the matching up shrinks it back and compares the up position and
 * hold time against that stored down.
 */
package app.controlcenter;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_HomeActivity;

/**
 * The same press feedback as the other activity buttons. A tap opens VG_HomeActivity with
 * ACTIVITY_CALL 4.
 */
public final class AlarmTouchListener implements View.OnTouchListener {
    /**
     * Supplies pulseView for the scale animation and the context that starts the activity.
     */
    public final ControlCenterView controller;
    /**
     * View-local position of the latest down, read on the next up.
     */
    public float downX;
    public float downY;
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_CANCEL) {
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_UP) {
                    // The press scale is undone before the tap test, so every up restores the view
                    // even when nothing launches.
                    controller.pulseView(view, 1.03F, 1.0F, 1.03F, 1.0F);
                    float startX = downX;
                    float x = event.getX();
                    float startY = downY;
                    float y = event.getY();
                    byte isTap;
                    // A tap moves no more than 20 px on each axis and lasts under 200 ms. Anything
                    // else only ends the press effect.
                    if (Math.abs(startX - x) <= 20.0F && Math.abs(startY - y) <= 20.0F) {
                        isTap = 1;
                    } else {
                        isTap = 0;
                    }

                    // Hold time runs from the down to this up, so 150 ms launches while exactly
                    // 200 ms does not.
                    if (isTap != 0 && event.getEventTime() - event.getDownTime() < (long)200) {
                        final int activityCall = 4;
                        Intent intent = new Intent(controller.context, VG_HomeActivity.class);
						intent.putExtra(("ACTIVITY_CALL"), activityCall);
						// CLEAR_TOP reuses an existing VG_HomeActivity in the task instead of
						// stacking a second one.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						controller.context.startActivity(intent);
                    }
                }
            } else {
                downX = event.getX();
                downY = event.getY();
                controller.pulseView(view, 1.0F, 1.03F, 1.0F, 1.03F);
            }
        } else {
            controller.pulseView(view, 1.03F, 1.0F, 1.03F, 1.0F);
        }

        // Consuming every action keeps later events for this gesture coming to the listener.
        return true;
    }

    public AlarmTouchListener(ControlCenterView controller) {
        this.controller = controller;
    }
}
