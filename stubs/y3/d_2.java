// Stand-in for the Google Mobile Ads SDK (called through its shortened names), which no registry serves:
// a plain stand-in that lets the ads code run. Loads answer on the main thread, success by default;
// h4.a_2.failLoads / y3.d_2.failLoads (set by tests only) make loads fail. No network.
package y3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** AdLoader for native ads. */
public class d_2 {
    /** Tests only: makes every native load report a failure. */
    public static boolean failLoads;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final a_2 builder;

    d_2(a_2 builder) {
        this.builder = builder;
    }

    /** Loads one native ad and hands it to the listener given through s1, or reports the failure. */
    public void a(e_2 request) {
        final boolean fail = failLoads;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    if (builder.listener != null) {
                        builder.listener.b(new j_2(3, "No fill"));
                    }
                } else if (builder.b.loadedListener != null) {
                    builder.b.loadedListener.listener.a(new g5.qx(builder.adUnitId));
                }
            }
        });
    }

    /** AdLoader.Builder. */
    public static class a_2 {
        public final g5.bq b = new g5.bq();
        final String adUnitId;
        c_2 listener;

        public a_2(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /** Sets the ad listener, replacing an earlier one. */
        public a_2 b(c_2 listener) {
            this.listener = listener;
            return this;
        }

        public d_2 a() {
            return new d_2(this);
        }
    }
}
