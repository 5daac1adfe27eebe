package app.controlcenter;

import android.view.View;
import android.view.ViewGroup;

import s1.a_2;

public final class PanelPagerAdapter extends a_2 {
    public final IosThemeView panel;
    @Override
    public final void a(ViewGroup container, Object item) {
        // item must be the page View, or the cast throws.
        container.removeView((View) item);
    }

    public PanelPagerAdapter(IosThemeView panel) {
        this.panel = panel;
    }
}
