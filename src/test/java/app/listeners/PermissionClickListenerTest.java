/*
 * Checks that the permission screen's continue handler opens the start screen when the device has
 * no active network.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_PermissionActivity;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The permission screen's continue button. */
@RunWith(RobolectricTestRunner.class)
public class PermissionClickListenerTest {
    @Test
    public void continueOpensHomeWithNoNetwork() {
        // A null active network makes the device look offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        VG_PermissionActivity screen = Robolectric.setupActivity(VG_PermissionActivity.class);
        // Drops activities started during setup, so the next one read comes from the click.
        shadowOf(screen).clearNextStartedActivities();
        // The listener is built on the screen itself and clicked with its allow button.
        new PermissionClickListener(screen).onClick(screen.allowButton);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VG_StartActivity.class.getName(), next.getComponent().getClassName());
    }
}
