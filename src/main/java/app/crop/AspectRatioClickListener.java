package app.crop;

import android.view.View;
import android.view.ViewGroup;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import java.util.Iterator;

/**
 * Handles taps on aspect-ratio options; each tapped view is a ViewGroup whose first child is the
 * AspectRatioTextView.
 */
public final class AspectRatioClickListener implements View.OnClickListener {
    public final UCropActivity activity;

    public AspectRatioClickListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        z9.a_2 cropView = this.activity.l;
        AspectRatioTextView aspectRatioTextView = (AspectRatioTextView) ((ViewGroup) view).getChildAt(0);
        if (view.isSelected()) {
            // a second tap on the selected ratio flips it
            if (aspectRatioTextView.f != 0.0f) {
                // Swaps h and i and sets f to the new h over the new i, e.g. 4 and 3 become 3 and
                // 4, giving 0.75.
                float oldFirst = aspectRatioTextView.h;
                float oldSecond = aspectRatioTextView.i;
                aspectRatioTextView.h = oldSecond;
                aspectRatioTextView.i = oldFirst;
                aspectRatioTextView.f = oldSecond / oldFirst;
            }
            aspectRatioTextView.b();
        }
        // The ratio is set before the wrap call so the image is refit to the new bounds.
        cropView.setTargetAspectRatio(aspectRatioTextView.f);
        this.activity.l.setImageToWrapCropBounds(true);
        // Selection moves only when an unselected option is tapped; every other view in the list
        // is then deselected.
        if (!view.isSelected()) {
            Iterator<ViewGroup> it = this.activity.t.iterator();
            while (it.hasNext()) {
                ViewGroup next = it.next();
                next.setSelected(next == view);
            }
        }
    }
}
