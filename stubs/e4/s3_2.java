// Stand-in for the Google Mobile Ads SDK (called through its shortened names), which no registry serves:
// a plain stand-in that lets the ads code run. Loads answer on the main thread, success by default;
// h4.a_2.failLoads / y3.d_2.failLoads (set by tests only) make loads fail. No network.
package e4;

/** Video options parcel. */
public class s3_2 {
    public s3_2(y3.r_2 videoOptions) {
    }
}
