/*
 * Closes VG_WallpaperPreviewActivity when its close view is tapped, by calling finish on the
 * activity held since this listener was constructed.
 */
package app.listeners;

import android.view.View;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_WallpaperPreviewActivity;

public final class WallpaperPreviewCloseListener implements View.OnClickListener {
    public final VG_WallpaperPreviewActivity activity;

    public WallpaperPreviewCloseListener(VG_WallpaperPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
