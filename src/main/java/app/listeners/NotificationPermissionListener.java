/*
 * Takes Dexter's result for a multi-permission request. When the report says every requested
 * permission is granted, it builds an intent for VG_StartActivity and passes it with the activity
 * to InterstitialLauncher.showFullscreenAd. If any permission is denied, nothing happens after the
 * log line, so the user stays on VG_FirstActivity.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_FirstActivity;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_StartActivity;

import ads.InterstitialLauncher;

import java.util.List;

/**
 * Dexter callback for VG_FirstActivity's permission request from API 33 on, which includes
 * notifications; moves on only when every permission is granted.
 */
public final class NotificationPermissionListener implements MultiplePermissionsListener {
    public final VG_FirstActivity activity;
    /**
     * Constant "1" that is compared with "1" below, so whether the code moves on depends only on
     * areAllPermissionsGranted.
     */
    public final String grantedFlag = "1";

    public NotificationPermissionListener(VG_FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continues the request without showing any rationale of its own, so the system permission
        // dialog proceeds right away.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        Log.e("==>permission", "onPermissionsChecked: " + multiplePermissionsReport.areAllPermissionsGranted());
        if (multiplePermissionsReport.areAllPermissionsGranted() && this.grantedFlag.equals("1")) {
            Intent intent = new Intent(this.activity, VG_StartActivity.class);
            InterstitialLauncher.showFullscreenAd(this.activity, intent);
        }
    }
}
