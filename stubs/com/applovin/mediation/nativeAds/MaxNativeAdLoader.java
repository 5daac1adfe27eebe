// Stand-in for the AppLovin MAX SDK, which no registry serves: a plain stand-in that lets the ads code run.
// Loads answer on the main thread, success by default; MaxInterstitialAd.failLoads / MaxNativeAdLoader.failLoads
// (set by tests only) make loads fail. No network.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class MaxNativeAdLoader {
    /** Tests only: makes every load report a failure. */
    public static boolean failLoads;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fail = failLoads;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onNativeAdLoadFailed(adUnitId, new MaxInterstitialAd.Error(204, "No fill"));
                } else {
                    listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd() {
                    });
                }
            }
        });
    }

    public void destroy(MaxAd ad) {
    }
}
