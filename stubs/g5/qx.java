// Stand-in for the Google Mobile Ads SDK (called through its shortened names), which no registry serves:
// a plain stand-in that lets the ads code run. Loads answer on the main thread, success by default;
// h4.a_2.failLoads / y3.d_2.failLoads (set by tests only) make loads fail. No network.
package g5;

/** The native ad handed to the listener: a headline, a body and a call to action; no icon or media. */
public class qx extends l4.b_2 {
    /** The icon image; null when the ad has none. */
    public Image c;
    private final String headline;

    public qx(String adUnitId) {
        this.headline = "Ad " + adUnitId;
    }

    @Override
    public String a() {
        return null;
    }

    @Override
    public String b() {
        return "Sponsored";
    }

    @Override
    public String c() {
        return "Open";
    }

    @Override
    public String d() {
        return headline;
    }

    @Override
    public y3.n_2 e() {
        return null;
    }

    @Override
    public String f() {
        return null;
    }

    @Override
    public Double h() {
        return null;
    }

    @Override
    public String i() {
        return null;
    }

    public static class Image {
        public android.graphics.drawable.Drawable b;
    }
}
