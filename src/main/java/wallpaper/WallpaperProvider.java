package wallpaper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * The gallery wallpaper that VG_WallpaperActivity saves as the app-private file "wallpaper".
 */
public final class WallpaperProvider {
    public static Drawable getWallpaperDrawable(Context context) {
        try (InputStream stream = context.openFileInput("wallpaper")) {
            return Drawable.createFromStream(stream, null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
