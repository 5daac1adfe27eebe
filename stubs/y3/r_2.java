// Stand-in for the Google Mobile Ads SDK (called through its shortened names), which no registry serves:
// a plain stand-in that lets the ads code run. Loads answer on the main thread, success by default;
// h4.a_2.failLoads / y3.d_2.failLoads (set by tests only) make loads fail. No network.
package y3;

/** VideoOptions. */
public class r_2 {
    public final boolean startMuted;

    public r_2(a_2 builder) {
        this.startMuted = builder.a;
    }

    /** VideoOptions.Builder; a is startMuted. */
    public static class a_2 {
        public boolean a;

        public a_2() {
        }
    }
}
