/*
 * Drives the control center flashlight button. Each touch scales the button through
 * owner.pulseView, and the down position is kept in downX and downY so the up event can compare
 * against it. A qualifying tap flips the torch. The torch state is read from and written to the
 * flashHelper of owner.serviceHost, which must be an IosLockService or the cast throws
 * ClassCastException. The button's icon and background are swapped to match before the helper is
 * called.
 */
package app.controlcenter;

import android.view.MotionEvent;
import android.view.View;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockService;

/**
 * Uses the same tap rule as SettingsTouchListener: an up within 20 px per axis and under 200 ms after
 * the down. A tap toggles the torch based on the service's flashHelper.flashOn.
 */
public final class ControlCenterFlashlightTouchListener implements View.OnTouchListener {
    public float downX;
    public float downY;
    public final ControlCenterView owner;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL) {
            // Cancel only shrinks the button back to normal size, and no toggle happens.
            this.owner.pulseView(view, 1.03F, 1.0F, 1.03F, 1.0F);
        } else if (action == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            this.downY = event.getY();
            this.owner.pulseView(view, 1.0F, 1.03F, 1.0F, 1.03F);
        } else if (action == MotionEvent.ACTION_UP) {
            this.owner.pulseView(view, 1.03F, 1.0F, 1.03F, 1.0F);
            float upX = event.getX();
            float upY = event.getY();
            // Example: a down at (100, 100) and an up at (115, 92) differ by 15 and 8 px, so this
            // is a tap; an up at (125, 100) is not.
            boolean isOnClick = (Math.abs(downX - upX) <= 20) && (Math.abs(downY - upY) <= 20);
            long duration = event.getEventTime() - event.getDownTime();
            if (isOnClick && duration < 200) {
                if (!((IosLockService) this.owner.serviceHost).flashHelper.flashOn) {
                    this.owner.flashlightButton.setImageResource(R.drawable.ios11_control_center_flashlight_on);
                    this.owner.flashlightButton.setBackgroundResource(R.drawable.ios_control_center_flash_light_on_shape);
                    ((IosLockService) this.owner.serviceHost).flashHelper.turnOn();
                } else {
                    this.owner.flashlightButton.setImageResource(R.drawable.ios11_control_center_flashlight_off);
                    this.owner.flashlightButton.setBackgroundResource(R.drawable.ios_control_center_group_shape);
                    ((IosLockService) this.owner.serviceHost).flashHelper.turnOff();
                }
            }
        }
        // Returning true claims the gesture, which lets the up event reach this listener after the
        // down.
        return true;
    }

    public ControlCenterFlashlightTouchListener(ControlCenterView owner) {
        this.owner = owner;
    }
}
