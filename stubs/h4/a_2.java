// Stand-in for the Google Mobile Ads SDK (called through its shortened names), which no registry serves:
// a plain stand-in that lets the ads code run. Loads answer on the main thread, success by default;
// h4.a_2.failLoads / y3.d_2.failLoads (set by tests only) make loads fail. No network.
package h4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** InterstitialAd. */
public class a_2 {
    /** Tests only: makes every interstitial load report a failure. */
    public static boolean failLoads;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private androidx.fragment.app.s_2 callback;

    a_2() {
    }

    /** Loads an interstitial and hands it to the callback, or reports the failure. */
    public static void b(Context context, String adUnitId, y3.e_2 request, final b_2 loadCallback) {
        final boolean fail = failLoads;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    loadCallback.b(new y3.j_2(3, "No fill"));
                } else {
                    loadCallback.c(new a_2());
                }
            }
        });
    }

    /** Sets the full screen content callback. */
    public void c(androidx.fragment.app.s_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad: reports it shown, then dismissed. */
    public void e(Activity activity) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.f();
                    callback.c();
                }
            }
        });
    }
}
