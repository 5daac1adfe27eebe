/*
 * A Runnable, for posting to a thread or handler, that marks the second page indicator in
 * panel.rootLayout as selected.
 */
package app.controlcenter;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

public final class PageIndicatorRunnable implements Runnable {
    public final IosThemeView panel;
    public final void run() {
        // setState replaces the drawable's whole state set with state_selected alone.
        panel.rootLayout.findViewById(R.id.view_second_indicator).getBackground().setState(new int[]{android.R.attr.state_selected});
    }

    public PageIndicatorRunnable(IosThemeView panel) {
        this.panel = panel;
    }
}
