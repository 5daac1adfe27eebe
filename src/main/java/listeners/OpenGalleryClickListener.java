/*
 * Opens the system chooser for an openable image and starts it for a result from the wallpaper
 * screen.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_WallpaperActivity;

/**
 * Gallery button: picks a JPEG or PNG image, returned to VG_WallpaperActivity under request 21.
 */
public final class OpenGalleryClickListener implements View.OnClickListener {
    public final VG_WallpaperActivity activity;

    public OpenGalleryClickListener(VG_WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        // 21 is the request code the picked image comes back with.
        this.activity.startActivityForResult(Intent.createChooser(intent, this.activity.getString(R.string.select_picture)), 21);
    }
}
