// Stand-in for the Google Mobile Ads SDK, which no registry serves: a plain stand-in that lets the ads code
// run. Loads answer on the main thread, success by default; InterstitialAd.failLoads / AdLoader.failLoads (set by
// tests only) make loads fail. No network.
package com.google.android.gms.ads;

/** AdError: a code and a message. */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
