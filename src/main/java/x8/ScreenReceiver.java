package x8;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockService;

/**
 * Screen on or off: shows the lock through IosLockService (IosLockActive, which registers this
 * receiver, runs only while the lock is enabled). init_ly is false, so a screen event within
 * 400 ms of an unlock leaves the lock hidden and the settings are not read again.
 */
public final class ScreenReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, IosLockService.class);
        serviceIntent.putExtra("init_ly", false);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            context.startService(serviceIntent);
        } else {
            Log.i("ScreenReceiver", " need permission to show lock screen");
        }
    }
}
