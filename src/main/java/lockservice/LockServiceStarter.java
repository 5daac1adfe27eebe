package lockservice;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockActive;

/**
 * Starts the foreground service IosLockActive, which keeps the screen receiver registered. The
 * "off" paths stop the same service.
 */
public final class LockServiceStarter {
    public static void start(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, IosLockActive.class));
    }
}
