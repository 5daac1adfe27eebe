/*
 * Broadcast receiver bound to one VG_WallpaperPreviewActivity. It ignores the intent's content:
 * any broadcast it gets makes the activity refresh its shown time through updateTime.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_WallpaperPreviewActivity;

public final class WallpaperPreviewReceiver extends BroadcastReceiver {
    public final VG_WallpaperPreviewActivity activity;

    public WallpaperPreviewReceiver(VG_WallpaperPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.activity.updateTime();
    }
}
