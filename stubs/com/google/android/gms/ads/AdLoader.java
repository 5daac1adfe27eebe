// Stand-in for the Google Mobile Ads SDK, which no registry serves: a plain stand-in that lets the ads code
// run. Loads answer on the main thread, success by default; InterstitialAd.failLoads / AdLoader.failLoads (set by
// tests only) make loads fail. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** AdLoader for native ads. */
public class AdLoader {
    /** Tests only: makes every native load report a failure. */
    public static boolean failLoads;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** Loads one native ad and hands it to the listener given through forNativeAd, or reports the failure. */
    public void loadAd(AdRequest request) {
        final boolean fail = failLoads;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    if (builder.adListener != null) {
                        builder.adListener.onAdFailedToLoad(new LoadAdError(3, "No fill"));
                    }
                } else if (builder.loadedListener != null) {
                    builder.loadedListener.onNativeAdLoaded(new LoadedNativeAd(builder.adUnitId));
                }
            }
        });
    }

    /** AdLoader.Builder. */
    public static class Builder {
        final String adUnitId;
        AdListener adListener;
        NativeAd.OnNativeAdLoadedListener loadedListener;
        NativeAdOptions nativeAdOptions;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /** Sets the native ad listener, replacing an earlier one. */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        /** Sets the ad listener, replacing an earlier one. */
        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** The native ad handed to the listener: a headline, a body and a call to action; no icon or media. */
    private static class LoadedNativeAd extends NativeAd {
        private final String headline;

        LoadedNativeAd(String adUnitId) {
            this.headline = "Ad " + adUnitId;
        }

        @Override
        public String getAdvertiser() {
            return null;
        }

        @Override
        public String getBody() {
            return "Sponsored";
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public String getHeadline() {
            return headline;
        }

        @Override
        public Image getIcon() {
            return null;
        }

        @Override
        public MediaContent getMediaContent() {
            return null;
        }

        @Override
        public String getPrice() {
            return null;
        }

        @Override
        public Double getStarRating() {
            return null;
        }

        @Override
        public String getStore() {
            return null;
        }
    }
}
