package app.controlcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.listeners.HomeCallback;

public final class HomeKeyWatcher {

    public Context context;
    public IntentFilter filter;
    public HomeKeyReceiver receiver = null;
    public HomeKeyListener listener;

    public HomeKeyWatcher(Context context) {
        this.receiver = null;
        // The "reason" extra on this broadcast tells what closed the system dialogs.
        this.filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        this.context = context;
    }

    public final class HomeKeyReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra("reason");
                // homekey, recentapps and assist all reach onHomePressed. Other reasons, a missing
                // extra or no listener do nothing. The listener must be a HomeCallback or the cast
                // throws.
                if (reason != null && listener != null) {
                    if (reason.equals("homekey")) {
                        ((HomeCallback) listener).owner.onHomePressed();
                    } else if (reason.equals("recentapps")) {
                        ((HomeCallback) listener).owner.onHomePressed();
                    } else if (reason.equals("assist")) {
                        ((HomeCallback) listener).owner.onHomePressed();
                    }
                }
            }
        }
    }

    public interface HomeKeyListener {
    }
}
