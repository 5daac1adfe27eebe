// Stand-in for the Google Mobile Ads SDK (called through its shortened names), which no registry serves:
// a plain stand-in that lets the ads code run. Loads answer on the main thread, success by default;
// h4.a_2.failLoads / y3.d_2.failLoads (set by tests only) make loads fail. No network.
package h4;

/** InterstitialAdLoadCallback. */
public abstract class b_2 {
    public b_2() {
    }

    /** Loaded. */
    public void c(a_2 ad) {
    }

    /** Failed to load. */
    public void b(y3.j_2 error) {
    }
}
