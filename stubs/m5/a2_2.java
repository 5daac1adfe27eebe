// Stand-in for the measurement SDK (not served by any registry): the task that logs an event.
package m5;

import android.os.Bundle;

public class a2_2 implements Runnable {
    private final m2_2 session;
    private final String origin;
    private final String name;
    private final Bundle params;

    public a2_2(m2_2 session, String origin, String name, Bundle params) {
        this.session = session;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", params);
        synchronized (session) {
            session.events.add(event);
        }
    }
}
