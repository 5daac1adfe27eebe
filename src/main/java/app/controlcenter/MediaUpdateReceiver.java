/*
 * Bridges a broadcast to the lock page controller: every intent it receives, whatever its action
 * or extras, triggers updateMusic.
 */
package app.controlcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MediaUpdateReceiver extends BroadcastReceiver {

    public final LockScreenController controlCenter;

    public MediaUpdateReceiver(LockScreenController controlCenter){
        this.controlCenter=controlCenter;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        controlCenter.updateMusic();
    }
}
