// Stand-in for the Google Mobile Ads SDK, which no registry serves: a plain stand-in that lets the ads code
// run. Loads answer on the main thread, success by default; InterstitialAd.failLoads / AdLoader.failLoads (set by
// tests only) make loads fail. No network.
package com.google.android.gms.ads;

/** AdRequest. */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    /** AdRequest.Builder. */
    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
