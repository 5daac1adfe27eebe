// Stand-in for the Google Mobile Ads SDK (called through its shortened names), which no registry serves:
// a plain stand-in that lets the ads code run. Loads answer on the main thread, success by default;
// h4.a_2.failLoads / y3.d_2.failLoads (set by tests only) make loads fail. No network.
package g5;

import android.os.RemoteException;

/** The native ad loader builder's binder side: keeps the native ad listener and options. */
public class bq {
    public rx loadedListener;
    public hn options;

    public void s1(rx listener) throws RemoteException {
        this.loadedListener = listener;
    }

    public void h1(hn options) throws RemoteException {
        this.options = options;
    }
}
