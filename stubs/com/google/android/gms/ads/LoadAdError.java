// Stand-in for the Google Mobile Ads SDK, which no registry serves: a plain stand-in that lets the ads code
// run. Loads answer on the main thread, success by default; InterstitialAd.failLoads / AdLoader.failLoads (set by
// tests only) make loads fail. No network.
package com.google.android.gms.ads;

/** LoadAdError: a code and a message. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
