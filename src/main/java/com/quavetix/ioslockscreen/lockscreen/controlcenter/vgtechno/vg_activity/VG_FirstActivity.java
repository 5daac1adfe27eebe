/*
 * Shows a fullscreen start screen whose only action is the start button. Each tap asks Dexter for
 * a permission set chosen by the running API level and hands the result to a listener. Every set
 * asks for READ_PHONE_STATE and CAMERA, and the rest depends on the version. API 33 and up also
 * takes a different listener class from the older levels.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.karumi.dexter.Dexter;
import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

import app.listeners.NotificationPermissionListener;
import app.listeners.StoragePermissionListener;

/**
 * Screen between the splash and home: the start button asks the runtime permissions, and the
 * listener opens VG_StartActivity once all of them are granted.
 */
public class VG_FirstActivity extends VG_BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window; it is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 33 storage is read through the picker only, and notifications need
                // their own permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // POST_NOTIFICATIONS exists only from API 33, so only this branch asks for it.
                    Dexter.withContext(VG_FirstActivity.this)
                            .withPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                                    Manifest.permission.POST_NOTIFICATIONS)
                            .withListener(new NotificationPermissionListener(VG_FirstActivity.this)).check();
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    // API 29 to 32 (above P, below TIRAMISU): storage is still read by permission,
                    // and write access is no longer requested.
                    Dexter.withContext(VG_FirstActivity.this)
                            .withPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .withListener(new StoragePermissionListener(VG_FirstActivity.this)).check();
                } else {
                    // API 28 and below also asks for WRITE_EXTERNAL_STORAGE; for example, a device
                    // on API 28 fails the P test above and lands here with four permissions.
                    Dexter.withContext(VG_FirstActivity.this)
                            .withPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new StoragePermissionListener(VG_FirstActivity.this)).check();
                }
            }
        });
    }
}
