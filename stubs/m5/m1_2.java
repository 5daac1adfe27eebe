// Stand-in for the measurement SDK (not served by any registry): the task that ends an ad unit's exposure.
package m5;

public class m1_2 implements Runnable {
    private final m2_2 session;
    private final String adUnit;

    public m1_2(m2_2 session, String adUnit) {
        this.session = session;
        this.adUnit = adUnit;
    }

    @Override
    public void run() {
        synchronized (session) {
            session.exposedAdUnits.remove(adUnit);
        }
    }
}
