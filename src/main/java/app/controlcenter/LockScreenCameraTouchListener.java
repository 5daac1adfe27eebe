package app.controlcenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_HomeActivity;

public final class LockScreenCameraTouchListener implements View.OnTouchListener {
    public final LockScreenView host;

    public LockScreenCameraTouchListener(LockScreenView host) {
        this.host = host;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();

        // On ACTION_DOWN the camera button grows to 1.5x. On ACTION_UP it shrinks
        // back and the home activity opens with call code 2.
        if (action == MotionEvent.ACTION_DOWN) {
            this.host.animateScale(this.host.cameraButton, 1.0f, 1.5f, 1.0f, 1.5f);
        } else if (action == MotionEvent.ACTION_UP) {
            this.host.animateScale(this.host.cameraButton, 1.5f, 1.0f, 1.5f, 1.0f);
            Intent intent = new Intent(this.host.context, VG_HomeActivity.class);
            intent.putExtra("ACTIVITY_CALL", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            this.host.context.startActivity(intent);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // A cancel (a parent took the gesture) only shrinks the button back.
            this.host.animateScale(this.host.cameraButton, 1.5f, 1.0f, 1.5f, 1.0f);
        }
        // Returning true consumes every event, so the view never sees a click.
        return true;
    }
}
