/*
 * Checks that the manifest's launcher intent resolves to VG_SplashActivity, and that once set up,
 * that activity puts a visible view into its content frame.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherActivityStartsAndShowsItsLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails when the manifest's launcher activity changes.
        assertEquals(VG_SplashActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(VG_SplashActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A child in the content frame means a layout was set; isShown also requires the view and
        // all its ancestors to be visible.
        assertTrue(content.getChildCount() > 0);
        assertTrue(content.getChildAt(0).isShown());
    }
}
