/*
 * Routes a tap on the back view to the activity's onBackPressed, so the tap behaves like the
 * system back action, including any override in VG_WallpaperActivity.
 */
package app.listeners;

import android.view.View;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_WallpaperActivity;

public final class WallpaperBackClickListener implements View.OnClickListener {
    public final VG_WallpaperActivity activity;

    public WallpaperBackClickListener(VG_WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
