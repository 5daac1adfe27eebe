/*
 * Drives the lock screen's flashlight button: a press scales it up to 1.5, and a release scales it
 * back and flips the flashlight. The state comes from the owner's controller, cast to the lock
 * service, whose flash helper holds the on flag and does the switching. The icon and background
 * are set to match the new state, and the cast throws ClassCastException if the controller is
 * another type.
 */
package app.controlcenter;

import android.view.MotionEvent;
import android.view.View;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockService;

public final class FlashlightTouchListener implements View.OnTouchListener {
    /**
     * Supplies the button, its scale animation and the controller that owns the flash helper.
     */
    public final LockScreenView owner;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            owner.animateScale(owner.flashlightButton, 1.0f, 1.5f, 1.0f, 1.5f);
        } else if (action == MotionEvent.ACTION_UP) {
            owner.animateScale(owner.flashlightButton, 1.5f, 1.0f, 1.5f, 1.0f);
            // flashOn is read before toggling, and the icon is switched before the hardware call.
            if (!((IosLockService) owner.controller).flashHelper.flashOn) {
                owner.flashlightButton.setImageResource(R.drawable.ios11_control_center_flashlight_on);
                owner.flashlightButton.setBackgroundResource(R.drawable.ios_lock_home_flashlight_button_shape);
                ((IosLockService) owner.controller).flashHelper.turnOn();
            } else {
                owner.flashlightButton.setImageResource(R.drawable.ios11_control_center_flashlight_off);
                owner.flashlightButton.setBackgroundResource(R.drawable.ios_lock_home_button_shape);
                ((IosLockService) owner.controller).flashHelper.turnOff();
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // A cancel (a parent took the gesture) only shrinks the button back.
            owner.animateScale(owner.flashlightButton, 1.5f, 1.0f, 1.5f, 1.0f);
        }
        // Returning true consumes every event, so the up or cancel of a started press is delivered
        // here.
        return true;
    }

    public FlashlightTouchListener(LockScreenView owner) {
        this.owner = owner;
    }
}
