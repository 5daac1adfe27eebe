/*
 * Starts the lock-screen service when a broadcast arrives, but only if the "sb_enable_screen_lock"
 * preference is on; a missing preference counts as on. It always calls LockServiceStarter first.
 * Unless ServiceState.running is already true, it then starts IosLockService with the "init_ly"
 * extra.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_lreceiver;

import lockservice.LockServiceStarter;
import state.ServiceState;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockService;

public class VG_RebootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context
                .getSharedPreferences(
                        "mypref",
                        0
                ).getBoolean("sb_enable_screen_lock", true)) {

            LockServiceStarter.start(context);
            // The flag is set after either branch below, so once this method passes here, later
            // broadcasts return at this check.
            if (ServiceState.running) {
                return;
            }
            Intent serviceIntent = new Intent(context, IosLockService.class);
            serviceIntent.putExtra("init_ly", true);
            // Below API 23 overlay permission is granted at install, so Settings.canDrawOverlays
            // is only consulted from Marshmallow on.
            if(Build.VERSION.SDK_INT< Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
                context.startService(serviceIntent);
            } else {
                Log.i("RebootReceiver", " need permission to show lock screen");
            }
            ServiceState.running = true;
        }
    }
}
