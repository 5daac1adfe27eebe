/*
 * Opens the wallpaper preview for the tapped item, passing the wallpaper string under "img" and
 * its position under "img_pos".
 */
package ui;

import android.content.Intent;
import android.view.View;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_WallpaperActivity;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_WallpaperPreviewActivity;

import java.util.Objects;

public final class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperAdapter adapter;
    public final int position;

    public WallpaperClickListener(WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException unless the adapter was built with a
        // VG_WallpaperActivity. The string is then read from that activity's own wallpapers list
        // at the stored position, not from the adapter's list.
        VG_WallpaperActivity activity = (VG_WallpaperActivity) this.adapter.activity;
        int position = this.position;
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, VG_WallpaperPreviewActivity.class);
        intent.putExtra("img", activity.wallpapers.get(position));
        intent.putExtra("img_pos", position);
        activity.startActivity(intent);
    }
}
