/*
 * Toggles the system auto-rotate setting when the touched view is tapped, and swaps its icon and
 * background to match. Press feedback and the tap test follow CameraTouchListener. pulseView runs
 * on DOWN and in reverse on UP and CANCEL. A tap counts only when the finger stays within 20 px on
 * each axis and lifts under 200 ms after the down.
 */
package app.controlcenter;

import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

public final class RotationLockTouchListener implements View.OnTouchListener {
    public final ControlCenterView controller;
    /**
     * Touch point of the last DOWN in view coordinates, compared with the UP point.
     */
    public float downX;
    public float downY;
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_CANCEL) {
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_UP) {
                    controller.pulseView(view, 1.03F, 1.0F, 1.03F, 1.0F);
                    float startX = downX;
                    float x = event.getX();
                    float startY = downY;
                    int maxTapMillis = 200;
                    byte isTap;
                    if (Math.abs(startX - x) <= 20.0F && Math.abs(startY - event.getY()) <= 20.0F) {
                        isTap = 1;
                    } else {
                        isTap = 0;
                    }

                    if (isTap != 0 && event.getEventTime() - event.getDownTime() < (long)maxTapMillis) {
                        // toggle auto-rotate; when turning it off, keep the current rotation
                        try {
                            // accelerometer_rotation is 1 while auto-rotate is on. getInt throws
                            // when the setting has no value.
                            if (Settings.System.getInt(controller.context.getContentResolver(), "accelerometer_rotation") == 1) {
                                // The write comes before the switch-off, so the locked screen
                                // keeps the rotation it shows now rather than an older stored
                                // value. Each putInt needs the app to hold permission to write
                                // system settings.
                                Settings.System.putInt(controller.context.getContentResolver(), "user_rotation",
                                        ((WindowManager) controller.context.getSystemService("window")).getDefaultDisplay().getRotation());
                                Settings.System.putInt(controller.context.getContentResolver(), "accelerometer_rotation", 0);
                                // The icon and background follow the new setting, so the view
                                // shows the state just written.
                                controller.rotateButton.setImageResource(R.drawable.ios11_control_center_lock_device_off);
                                controller.rotateButton.setBackgroundResource(R.drawable.ios_control_center_group_shape);
                            } else {
                                Settings.System.putInt(controller.context.getContentResolver(), "accelerometer_rotation", 1);
                                controller.rotateButton.setImageResource(R.drawable.ios11_control_center_lock_device_on);
                                controller.rotateButton.setBackgroundResource(R.drawable.ios_control_center_group_3_shape);
                            }
                        } catch (Settings.SettingNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                this.downX = event.getX();
                this.downY = event.getY();
                controller.pulseView(view, 1.0F, 1.03F, 1.0F, 1.03F);
            }
        } else {
            controller.pulseView(view, 1.03F, 1.0F, 1.03F, 1.0F);
        }

        return true;
    }

    public RotationLockTouchListener(ControlCenterView controller) {
        this.controller = controller;
    }
}
