/*
 * Handles taps on the control center settings button, with the same scale feedback and tap rule as
 * the flashlight button. downX and downY carry the down position to the up event. A tap while
 * owner.active is true asks owner.panelHost for the password instead of opening anything.
 * Otherwise, it opens VG_HomeActivity with ACTIVITY_CALL set to 8.
 */
package app.controlcenter;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_HomeActivity;

public final class SettingsTouchListener implements View.OnTouchListener {
    public float downX;
    public float downY;
    public final ControlCenterView owner;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL) {
            this.owner.pulseView(view, 1.03F, 1.0F, 1.03F, 1.0F);
        } else if (action == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            this.downY = event.getY();
            this.owner.pulseView(view, 1.0F, 1.03F, 1.0F, 1.03F);
        } else if (action == MotionEvent.ACTION_UP) {
            this.owner.pulseView(view, 1.03F, 1.0F, 1.03F, 1.0F);
            float toX = event.getX();
            float toY = event.getY();
            // Example: a drift of 30 px on either axis, or a press held 200 ms or longer, is not a
            // tap and only restores the size.
            boolean isOnClick = (Math.abs(downX - toX) <= 20) && (Math.abs(downY - toY) <= 20);
            long duration = event.getEventTime() - event.getDownTime();
            if (isOnClick && duration < 200) {
                if (this.owner.active) {
                    this.owner.panelHost.onPasswordRequested();
                } else {
                    Intent intent = new Intent(this.owner.context, VG_HomeActivity.class);
                    intent.putExtra("ACTIVITY_CALL", 8);
                    // NEW_TASK allows the start from a non-Activity context; unlike the emergency
                    // launch, NO_USER_ACTION is not set.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.owner.context.startActivity(intent);
                }
            }
        }

        // Returning true keeps the gesture, so the up event arrives after the down.
        return true;
    }

    public SettingsTouchListener(ControlCenterView owner) {
        this.owner = owner;
    }
}
