// Stand-in for the measurement SDK (not served by any registry): the holder a task writes one String
// result into, and a caller waits on for a limited time.
package m5;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class r0_2 {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile String result;

    public void a(String result) {
        this.result = result;
        done.countDown();
    }

    /** The result, or null when none came within the timeout. */
    public String D1(long timeoutMillis) {
        try {
            if (!done.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                return null;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        return result;
    }
}
