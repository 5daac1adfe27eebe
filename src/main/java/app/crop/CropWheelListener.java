package app.crop;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class CropWheelListener implements HorizontalProgressWheelView.a_2 {
    public final UCropActivity activity;

    public CropWheelListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        this.activity.l.setImageToWrapCropBounds(true);
    }

    @Override
    public final void b(float f) {
        // The wheel delta is divided by 42, so a delta of 84 passes 2 to k.
        this.activity.l.k(f / 42.0f);
    }

    @Override
    public final void c() {
        this.activity.l.i();
    }
}
