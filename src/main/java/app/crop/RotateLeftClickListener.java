package app.crop;

import android.view.View;

import com.yalantis.ucrop.UCropActivity;

public final class RotateLeftClickListener implements View.OnClickListener {
    public final UCropActivity activity;

    public RotateLeftClickListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UCropActivity uCropActivity = this.activity;
        // Passes the negated current angle, e.g. 30 becomes -30, then refits the image to the crop
        // bounds.
        uCropActivity.l.k(-uCropActivity.l.getCurrentAngle());
        this.activity.l.setImageToWrapCropBounds(true);
    }
}
