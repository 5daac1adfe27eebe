// Stand-in for the AppLovin MAX SDK, which no registry serves: a plain stand-in that lets the ads code run.
// Loads answer on the main thread, success by default; MaxInterstitialAd.failLoads / MaxNativeAdLoader.failLoads
// (set by tests only) make loads fail. No network.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public abstract class MaxNativeAdListener {
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
    }

    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
    }

    public void onNativeAdClicked(MaxAd ad) {
    }
}
