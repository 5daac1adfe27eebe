package app.controlcenter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The three pages of IosThemeView: 0 the passcode (an empty page with no password), 1 the lock
 * view, 2 the empty camera page.
 */
public final class PanelPagerAdapter extends PagerAdapter {
    public final IosThemeView panel;
    @Override
    public final void destroyItem(ViewGroup container, int position, Object item) {
        // item must be the page View, or the cast throws.
        container.removeView((View) item);
    }

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View page;
        if (position == 0 && panel.passwordEnabled) {
            page = panel.passcodePanel.inflateView();
        } else if (position == 1) {
            page = panel.controlCenter.createView();
        } else {
            page = new View(panel.context);
        }
        // A rebuilt adapter re-adds the same cached views, which may still sit in the pager.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public final boolean isViewFromObject(View view, Object item) {
        return view == item;
    }

    public PanelPagerAdapter(IosThemeView panel) {
        this.panel = panel;
    }
}
