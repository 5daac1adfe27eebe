// Stand-in for the AppLovin MAX SDK, which no registry serves: a plain stand-in that lets the ads code run.
// Loads answer on the main thread, success by default; MaxInterstitialAd.failLoads / MaxNativeAdLoader.failLoads
// (set by tests only) make loads fail. No network.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();

    int getCode();
}
