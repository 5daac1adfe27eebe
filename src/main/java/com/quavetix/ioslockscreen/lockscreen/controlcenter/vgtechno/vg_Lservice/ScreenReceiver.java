package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

/**
 * Screen on or off: shows the lock through IosLockService (IosLockActive, which registers this
 * receiver, runs only while the lock is enabled). Screen off readies the lock for the next wake,
 * so init_ly is true: the settings are read again and the lock always shows. Screen on keeps
 * init_ly false, so within 400 ms of an unlock it leaves the lock hidden.
 */
public final class ScreenReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, IosLockService.class);
        serviceIntent.putExtra("init_ly", Intent.ACTION_SCREEN_OFF.equals(intent.getAction()));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            context.startService(serviceIntent);
        } else {
            Log.i("ScreenReceiver", " need permission to show lock screen");
        }
    }
}
