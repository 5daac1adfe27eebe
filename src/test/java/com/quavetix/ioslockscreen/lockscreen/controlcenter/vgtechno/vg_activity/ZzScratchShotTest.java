package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity; import android.graphics.*; import android.view.View; import java.io.*;
import org.junit.Test; import org.junit.runner.RunWith; import org.robolectric.*; import org.robolectric.annotation.*;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.*;
@RunWith(RobolectricTestRunner.class) @GraphicsMode(GraphicsMode.Mode.NATIVE) @Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ZzScratchShotTest {
  void shot(Activity a, String n) throws Exception { View r = a.getWindow().getDecorView(); shadowOf(android.os.Looper.getMainLooper()).idle();
    Bitmap b = Bitmap.createBitmap(r.getWidth(), r.getHeight(), Bitmap.Config.ARGB_8888); r.draw(new Canvas(b));
    try (FileOutputStream o = new FileOutputStream("/tmp/scr/" + n + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); } }
  @Test public void t() throws Exception {
    shot(Robolectric.setupActivity(VG_PermissionActivity.class), "perm");
    shot(Robolectric.setupActivity(VG_SetPasswordActivity.class), "pass");
    shot(Robolectric.setupActivity(VG_SecurityActivity.class), "sec");
    shot(Robolectric.setupActivity(VG_ExitActivity.class), "exit");
    shot(Robolectric.setupActivity(VG_FirstActivity.class), "first");
    shot(Robolectric.setupActivity(VG_NotificationActivity.class), "notif");
    shot(Robolectric.buildActivity(VG_WallpaperPreviewActivity.class, new android.content.Intent().putExtra("img", "file:///android_asset/wallpaper/wallpaper_1.jpg")).setup().get(), "preview");
    com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.ScreensFlowTest.grantSpecial(RuntimeEnvironment.getApplication(), true, true);
    shot(Robolectric.setupActivity(VG_StartActivity.class), "start");
    shot(Robolectric.setupActivity(VG_MainActivity.class), "main");
  }
}
