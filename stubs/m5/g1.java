// Stand-in for the measurement SDK (not served by any registry): the task that sets the consent values.
package m5;

import android.os.Bundle;

public class g1 implements Runnable {
    private final m2_2 session;
    private final Bundle consent;

    public g1(m2_2 session, Bundle consent) {
        this.session = session;
        this.consent = consent;
    }

    @Override
    public void run() {
        synchronized (session) {
            session.consent.putAll(consent);
        }
    }
}
