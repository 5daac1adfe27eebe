// Stand-in for the measurement SDK (not served by any registry): the task that answers the current screen class.
package m5;

public class s1_2 implements Runnable {
    private final m2_2 session;
    private final r0_2 result;

    public s1_2(m2_2 session, r0_2 result) {
        this.session = session;
        this.result = result;
    }

    @Override
    public void run() {
        result.a(session.screenClass);
    }
}
