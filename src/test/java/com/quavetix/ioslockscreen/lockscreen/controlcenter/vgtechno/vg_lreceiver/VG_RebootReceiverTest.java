/*
 * Checks what starts the lock. LockServiceStarter.start starts the IosLockActive foreground
 * service. Once that service is created, screen on and screen off broadcasts start IosLockService
 * with the init_ly extra set to false or true. The boot receiver reads the "sb_enable_screen_lock"
 * preference, ServiceState.running and the overlay permission. Started services are popped from a
 * queue in order, so the order of the assertions matters.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_lreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockActive;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;

import lockservice.LockServiceStarter;
import state.ServiceState;

/** What starts the lock: the lock switch's starter, its screen receiver, and the boot receiver. */
@RunWith(RobolectricTestRunner.class)
public class VG_RebootReceiverTest {
    private Application app;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        // ServiceState.running is static and outlives a test; resetting it gives each test the
        // not-yet-started state that the first boot relies on.
        ServiceState.running = false;
        // Granted by default; only the last test revokes it.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Idling the main looper lets the receivers handle the broadcast before the test inspects the
     * started services.
     */
    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next started service. The default passed to getBooleanExtra is the opposite of the
     * expected value, so a missing init_ly extra fails the check: expecting true, a missing extra
     * reads false.
     */
    private void assertNextStarted(Class<?> service, boolean initLayout) {
        Intent started = shadowApp.getNextStartedService();
        assertNotNull(started);
        assertEquals(service.getName(), started.getComponent().getClassName());
        if (service == IosLockService.class) {
            assertEquals(initLayout, started.getBooleanExtra("init_ly", !initLayout));
        }
    }

    @Test
    public void theStarterRunsTheForegroundServiceWhoseReceiverShowsTheLock() {
        LockServiceStarter.start(app);
        assertNextStarted(IosLockActive.class, false);

        // Under Robolectric the starter only records the start intent, so the service is created
        // here for its receiver to exist.
        IosLockActive active = Robolectric.buildService(IosLockActive.class).create().get();
        assertNotNull(shadowOf(active).getLastForegroundNotification());
        send(Intent.ACTION_SCREEN_ON);
        // init_ly false: the settings are not read again, and an unlock just before keeps it hidden.
        assertNextStarted(IosLockService.class, false);
        // init_ly true: the lock readied for the next wake reads the settings again.
        send(Intent.ACTION_SCREEN_OFF);
        assertNextStarted(IosLockService.class, true);
    }

    @Test
    public void bootStartsTheLockOnlyWhenEnabled() {
        // commit() writes at once, so the boot receiver sees the value.
        app.getSharedPreferences("mypref", 0).edit().putBoolean("sb_enable_screen_lock", false).commit();
        send(Intent.ACTION_BOOT_COMPLETED);
        // Disabled: the boot broadcast starts nothing at all.
        assertNull(shadowApp.getNextStartedService());

        app.getSharedPreferences("mypref", 0).edit().putBoolean("sb_enable_screen_lock", true).commit();
        send(Intent.ACTION_BOOT_COMPLETED);
        assertNextStarted(IosLockActive.class, false);
        // The first enabled boot starts both services, the lock with init_ly true.
        assertNextStarted(IosLockService.class, true);
        // Once started, a second boot broadcast starts only the foreground service again.
        send(Intent.ACTION_BOOT_COMPLETED);
        assertNextStarted(IosLockActive.class, false);
        assertNull(shadowApp.getNextStartedService());
    }

    @Test
    public void withoutOverlayPermissionNeitherReceiverShowsTheLock() {
        ShadowSettings.setCanDrawOverlays(false);
        send(Intent.ACTION_BOOT_COMPLETED);
        assertNextStarted(IosLockActive.class, false);
        assertNull(shadowApp.getNextStartedService());
        // The running flag is set even though the lock service was not started for lack of overlay
        // permission.
        assertTrue(ServiceState.running);

        Robolectric.buildService(IosLockActive.class).create();
        // Screen on without overlay permission starts no lock either.
        send(Intent.ACTION_SCREEN_ON);
        assertNull(shadowApp.getNextStartedService());
    }
}
