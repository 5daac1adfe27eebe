/*
 * Runs the app from its launcher intent and follows up to four screens. Before starting, it points
 * adconfig.url at a local server that serves stubs/ and grants every permission the manifest
 * requests. Each screen is built from the class named in the last intent, rendered into a PNG and
 * printed. The main looper is then polled until that activity starts another one, and the loop
 * ends when none starts.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.AdConfigServer;

/**
 * The start command (see README): starts the app under Robolectric from the manifest's launcher
 * activity, with the ad-config stand-in server on 127.0.0.1, follows the screens it opens, prints
 * each one and saves a PNG of it under target/screens/. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        System.setProperty("adconfig.url", AdConfigServer.start(0, new File("stubs")) + "AdsResponse.txt");
        Application app = RuntimeEnvironment.getApplication();
        // Permissions come from the package's requested list, so a permission added to the
        // manifest is granted here too.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int screen = 1; intent != null && screen <= 4; screen++) {
            // The intent is passed along so its extras reach the next activity; asSubclass throws
            // if the named class is not an Activity.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            File png = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
            save(activity.getWindow().getDecorView(), png);
            System.out.println("Screen " + screen + ": " + activity.getClass().getName() + " -> " + png);
            // Cleared so the loop ends after this screen unless the activity starts another one.
            intent = null;
            // Up to 100 rounds of 100 ms looper time, which is 10 s simulated. The 50 ms real
            // sleep gives work on other threads up to 5 s of wall time to finish.
            for (int wait = 0; intent == null && wait < 100; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                intent = shadowOf(activity).getNextStartedActivity();
                Thread.sleep(50);
            }
        }
    }

    /**
     * The decor view is not laid out by a real window, so it is measured and laid out by hand.
     * With w360dp-h640dp at xhdpi (density 2) that is 720×1280 px; NATIVE graphics mode makes draw
     * produce real pixels.
     */
    private static void save(View root, File png) throws Exception {
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
