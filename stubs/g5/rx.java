// Stand-in for the Google Mobile Ads SDK (called through its shortened names), which no registry serves:
// a plain stand-in that lets the ads code run. Loads answer on the main thread, success by default;
// h4.a_2.failLoads / y3.d_2.failLoads (set by tests only) make loads fail. No network.
package g5;

/** Wraps the OnNativeAdLoadedListener. */
public class rx {
    public final l4.b_2.c_2 listener;

    public rx(l4.b_2.c_2 listener) {
        this.listener = listener;
    }
}
