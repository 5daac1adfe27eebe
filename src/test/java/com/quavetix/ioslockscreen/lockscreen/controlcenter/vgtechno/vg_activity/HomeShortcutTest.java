/*
 * Tests VG_HomeActivity as a trampoline between the lock screen and a shortcut app, chosen by the
 * ACTIVITY_CALL extra. Opening it starts IosLockService once with need_unlock to hide the lock,
 * then launches the target. The lock is started again with need_layout, and the activity finishes,
 * in three cases: on resume after the app, on a home-key broadcast, or at once when the target
 * cannot be opened or the code is unknown. Codes used here are 3 for calculator, 4 for alarm, 1
 * for emergency dialer and 0 for none. CalculatorIntentHolder is a static that is cleared around
 * each test.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.AlarmClock;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import util.CalculatorIntentHolder;

/** The lock screen's shortcuts open their app through VG_HomeActivity, and the lock comes back. */
@RunWith(RobolectricTestRunner.class)
public class HomeShortcutTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Reports the draw-over-apps permission as granted for every test here.
        ShadowSettings.setCanDrawOverlays(true);
        // The holder is static, so a calculator intent kept by one test would otherwise be seen by
        // the next.
        CalculatorIntentHolder.intent = null;
    }

    @After
    public void tearDown() {
        CalculatorIntentHolder.intent = null;
    }

    private ActivityController<VG_HomeActivity> open(int activityCall) {
        Intent intent = new Intent(app, VG_HomeActivity.class).putExtra("ACTIVITY_CALL", activityCall);
        // setup() takes the activity through create, start and resume, so the shortcut is already
        // launched when this returns.
        return Robolectric.buildActivity(VG_HomeActivity.class, intent).setup();
    }

    /** The lock service starts the program sends; the first one hides the lock while the app is open. */
    private Intent nextLockStart() {
        // Takes one recorded service start and fails unless it targets IosLockService.
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        assertEquals(IosLockService.class.getName(), start.getComponent().getClassName());
        return start;
    }

    @Test
    public void calculatorShortcutOpensInstalledCalculatorAndLockReturnsOnResume() {
        // The calculator needs an installed package with an activity that has a MAIN/LAUNCHER
        // filter, so it can be resolved as a launchable app.
        PackageInfo calculator = new PackageInfo();
        calculator.packageName = "com.example.calculator";
        shadowOf(app.getPackageManager()).installPackage(calculator);
        ComponentName main = new ComponentName("com.example.calculator", "com.example.calculator.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

        ActivityController<VG_HomeActivity> controller = open(3);
        VG_HomeActivity activity = controller.get();
        assertTrue(nextLockStart().getBooleanExtra("need_unlock", false));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(main, opened.getComponent());
        // The launch intent is kept in the static holder.
        assertNotNull(CalculatorIntentHolder.intent);
        // The trampoline stays open while the calculator runs, waiting to come back to the front.
        assertFalse(activity.isFinishing());

        // Back from the calculator: the lock is shown again and the trampoline closes.
        controller.pause().resume();
        assertTrue(nextLockStart().getBooleanExtra("need_layout", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void alarmShortcutAndHomeKeyBringLockBack() {
        ActivityController<VG_HomeActivity> controller = open(4);
        VG_HomeActivity activity = controller.get();
        nextLockStart();
        // The alarm shortcut opens the system set-alarm action, not a specific package.
        assertEquals(AlarmClock.ACTION_SET_ALARM, shadowOf(activity).getNextStartedActivity().getAction());

        // Other reasons for closing the system dialogs leave the app open.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "globalactions"));
        // The broadcast goes to the activity's registered receiver only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // No service start at all shows that the lock was not re-shown.
        assertNull(shadowOf(app).getNextStartedService());

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(nextLockStart().getBooleanExtra("need_layout", false));
        assertTrue(activity.isFinishing());
        // The home-key watcher unregisters and drops its receiver once it has fired.
        assertNull(activity.homeKeyWatcher.receiver);
    }

    @Test
    public void missingEmergencyDialerReturnsToLockAtOnce() {
        // With activity checking on, starting an intent that no installed activity resolves fails.
        // Nothing provides the dialer here, so the shortcut cannot open.
        shadowOf(app).checkActivities(true);
        VG_HomeActivity activity = open(1).get();
        // The first start is the hide. The second start, checked below, is the immediate restore.
        nextLockStart();
        assertTrue(nextLockStart().getBooleanExtra("need_layout", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownShortcutReturnsToLockAtOnce() {
        // Code 0 matches no shortcut, so the activity hides the lock, then restores it and
        // finishes at once.
        VG_HomeActivity activity = open(0).get();
        nextLockStart();
        assertTrue(nextLockStart().getBooleanExtra("need_layout", false));
        assertTrue(activity.isFinishing());
    }
}
