// Stand-in for the Unity Ads SDK, which no registry serves: a plain stand-in that lets the ads code run.
// Calls answer on the main thread, success by default; UnityAds.failLoads (set by tests only) makes
// initialization and loads fail. No network.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
