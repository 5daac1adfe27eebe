// Stand-in for the Google Mobile Ads SDK (called through its shortened names), which no registry serves:
// a plain stand-in that lets the ads code run. Loads answer on the main thread, success by default;
// h4.a_2.failLoads / y3.d_2.failLoads (set by tests only) make loads fail. No network.
package androidx.fragment.app;

/** FullScreenContentCallback. */
public abstract class s_2 {
    public s_2() {
    }

    /** Dismissed. */
    public void c() {
    }

    /** Failed to show. */
    public void d(y3.a_2 error) {
    }

    /** Shown. */
    public void f() {
    }
}
