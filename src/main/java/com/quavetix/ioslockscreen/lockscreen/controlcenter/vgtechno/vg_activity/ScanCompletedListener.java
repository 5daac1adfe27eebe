/*
 * Logs the scanned path to logcat when a media scan finishes; VG_HomeActivity hands it to
 * MediaScannerConnection.scanFile for the photo file it requests from the camera.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.e("HomeActivity", "onScanCompleted: " + path);
    }
}
