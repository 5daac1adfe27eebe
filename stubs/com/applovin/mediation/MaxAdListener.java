// Stand-in for the AppLovin MAX SDK, which no registry serves: a plain stand-in that lets the ads code run.
// Loads answer on the main thread, success by default; MaxInterstitialAd.failLoads / MaxNativeAdLoader.failLoads
// (set by tests only) make loads fail. No network.
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
