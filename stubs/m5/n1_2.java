// Stand-in for the measurement SDK (not served by any registry): the task that begins an ad unit's exposure.
package m5;

public class n1_2 implements Runnable {
    private final m2_2 session;
    private final String adUnit;

    public n1_2(m2_2 session, String adUnit) {
        this.session = session;
        this.adUnit = adUnit;
    }

    @Override
    public void run() {
        synchronized (session) {
            session.exposedAdUnits.add(adUnit);
        }
    }
}
