package app.crop;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class ScaleWheelListener implements HorizontalProgressWheelView.a_2 {
    public final UCropActivity activity;

    public ScaleWheelListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        this.activity.l.setImageToWrapCropBounds(true);
    }

    @Override
    public final void b(float f) {
        // Positive deltas pass an absolute target scale to l; negative deltas pass a ratio to f.
        if (f > 0.0f) {
            GestureCropImageView gestureCropImageView = this.activity.l;
            float currentScale = gestureCropImageView.getCurrentScale();
            float maxScale = this.activity.l.getMaxScale();
            UCropActivity uCropActivity = this.activity;
            // Each wheel unit is the scale range over 15000, e.g. min 1, max 10 and a delta of
            // 1500 add 0.9.
            gestureCropImageView.l((((maxScale - uCropActivity.l.getMinScale()) / 15000.0f) * f) + currentScale, uCropActivity.l.r.centerX(), this.activity.l.r.centerY());
            return;
        }
        GestureCropImageView gestureCropImageView = this.activity.l;
        float currentScale = gestureCropImageView.getCurrentScale();
        float maxScale = this.activity.l.getMaxScale();
        UCropActivity uCropActivity = this.activity;
        float targetScale = currentScale + (((maxScale - uCropActivity.l.getMinScale()) / 15000.0f) * f);
        float centerX = gestureCropImageView.r.centerX();
        float centerY = gestureCropImageView.r.centerY();
        // A step that would fall below the minimum scale is skipped entirely, not clamped.
        if (targetScale >= gestureCropImageView.getMinScale()) {
            // The value passed is target over current, e.g. target 1.8 at current 2 gives 0.9.
            gestureCropImageView.f(targetScale / gestureCropImageView.getCurrentScale(), centerX, centerY);
        }
    }

    @Override
    public final void c() {
        this.activity.l.i();
    }
}
