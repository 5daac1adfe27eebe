/*
 * On click, moves from VG_PermissionActivity to VG_StartActivity. When the network is available,
 * it goes through InterstitialLauncher.showFullscreenAd, which is given the target intent. This
 * listener never finishes the permission activity itself.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import ads.InterstitialLauncher;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_PermissionActivity;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_StartActivity;

public final class PermissionClickListener implements View.OnClickListener {
    public final VG_PermissionActivity activity;

    public PermissionClickListener(VG_PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no network no ad is shown: VG_StartActivity opens directly.
        if (InterstitialLauncher.isNetworkAvailable(this.activity)) {
            Intent intent = new Intent(this.activity, VG_StartActivity.class);
            InterstitialLauncher.showFullscreenAd(this.activity, intent);
        } else {
            // Same destination as the ad path, but started directly on the activity.
            this.activity.startActivity(new Intent(this.activity, VG_StartActivity.class));
        }
    }
}
