/*
 * Holds a Context, a filter for the CLOSE_SYSTEM_DIALOGS broadcast and an optional
 * HomeKeyListener. It also defines HomeReceiver, which calls that listener when the system closes
 * its dialogs for certain reasons. receiver starts null, and no method here creates or registers
 * it, so the caller has to do both and set callback.
 */
package app.controlcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class HomeKeyWatcher {

    public Context context;
    public IntentFilter filter;
    public HomeReceiver receiver = null;
    public HomeKeyListener callback;

    public HomeKeyWatcher(Context context) {
        this.receiver = null;
        this.filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        this.context = context;
    }

    public final class HomeReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                // reason is the string extra that the system puts on this broadcast, and it can be
                // absent.
                String reason = intent.getStringExtra("reason");
                // homekey, recentapps and assist all reach onHomePressed. Other reasons, a missing
                // extra or no callback do nothing.
                if (reason != null && callback != null) {
                    if (reason.equals("homekey")) {
                        callback.onHomePressed();
                    } else if (reason.equals("recentapps")) {
                        callback.onHomePressed();
                    } else if (reason.equals("assist")) {
                        callback.onHomePressed();
                    }
                }
            }
        }
    }

    public interface HomeKeyListener {
        void onHomePressed();
    }
}
