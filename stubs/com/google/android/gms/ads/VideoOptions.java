// Stand-in for the Google Mobile Ads SDK, which no registry serves: a plain stand-in that lets the ads code
// run. Loads answer on the main thread, success by default; InterstitialAd.failLoads / AdLoader.failLoads (set by
// tests only) make loads fail. No network.
package com.google.android.gms.ads;

/** VideoOptions. */
public final class VideoOptions {
    private final boolean startMuted;

    private VideoOptions(Builder builder) {
        this.startMuted = builder.startMuted;
    }

    public boolean getStartMuted() {
        return startMuted;
    }

    /** VideoOptions.Builder. */
    public static final class Builder {
        private boolean startMuted;

        public Builder() {
        }

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
