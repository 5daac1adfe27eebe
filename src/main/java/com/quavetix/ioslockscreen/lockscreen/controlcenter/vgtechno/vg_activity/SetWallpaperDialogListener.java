/*
 * Builds and shows the wallpaper option dialog for the preview activity when that activity's set
 * button is tapped. Each option reads the activity's imagePath and prefsEditor. The lock screen
 * choice only records the asset name in preferences. The home screen choice runs the activity's
 * SetWallpaperTask. The combined choice does both. Each of these options, and cancel, ends by
 * dismissing the dialog and finishing the activity.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

public final class SetWallpaperDialogListener implements View.OnClickListener {

    public final VG_WallpaperPreviewActivity activity;

    public SetWallpaperDialogListener(VG_WallpaperPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.set_wallpaper_dialog);
        // The window fills the screen with a transparent background and no dimming, so everything
        // that appears is drawn by the layout itself.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // A tap on the outside view only closes the dialog and leaves the preview open, unlike
        // cancel, which also finishes the activity.
        dialog.findViewById(R.id.view_outside).setOnClickListener(new DismissDialogListener(dialog));
        dialog.findViewById(R.id.tv_set_lockscreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String wallpaperName = activity.imagePath.replace("file:///android_asset/wallpaper/", "");
                activity.prefsEditor.putString("wallpaper_name", wallpaperName);
                activity.prefsEditor.putBoolean("is_apple_wallpaper", true);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so finishing the activity right after it does not lose the values.
                activity.prefsEditor.apply();
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.findViewById(R.id.tv_set_homescreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VG_WallpaperPreviewActivity.SetWallpaperTask myTask = activity.new SetWallpaperTask();
                myTask.execute();
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.findViewById(R.id.tv_set_both).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String wallpaperName = activity.imagePath.replace("file:///android_asset/wallpaper/", "");
                activity.prefsEditor.putString("wallpaper_name", wallpaperName);
                activity.prefsEditor.putBoolean("is_apple_wallpaper", true);
                activity.prefsEditor.apply();

                VG_WallpaperPreviewActivity.SetWallpaperTask myTask = activity.new SetWallpaperTask();
                myTask.execute();
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
    }
}
