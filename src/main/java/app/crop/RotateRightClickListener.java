package app.crop;

import android.view.View;

import com.yalantis.ucrop.UCropActivity;

public final class RotateRightClickListener implements View.OnClickListener {
    public final UCropActivity activity;

    public RotateRightClickListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Passes a fixed 90 each click, then refits the image to the crop bounds.
        this.activity.l.k(90);
        this.activity.l.setImageToWrapCropBounds(true);
    }
}
