// Stand-in for the Unity Ads SDK, which no registry serves: a plain stand-in that lets the ads code run.
// Calls answer on the main thread, success by default; UnityAds.failLoads (set by tests only) makes
// initialization and loads fail. No network.
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
