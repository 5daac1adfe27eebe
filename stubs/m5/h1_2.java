// Stand-in for the measurement SDK (not served by any registry): the task that clears a conditional user property.
package m5;

import android.os.Bundle;

public class h1_2 implements Runnable {
    private final m2_2 session;
    private final String name;

    public h1_2(m2_2 session, String name, String origin, Bundle params) {
        this.session = session;
        this.name = name;
    }

    @Override
    public void run() {
        synchronized (session) {
            for (int i = session.conditionalProperties.size() - 1; i >= 0; i--) {
                if (name.equals(session.conditionalProperties.get(i).getString("name"))) {
                    session.conditionalProperties.remove(i);
                }
            }
        }
    }
}
