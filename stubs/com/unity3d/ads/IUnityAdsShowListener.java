// Stand-in for the Unity Ads SDK, which no registry serves: a plain stand-in that lets the ads code run.
// Calls answer on the main thread, success by default; UnityAds.failLoads (set by tests only) makes
// initialization and loads fail. No network.
package com.unity3d.ads;

public interface IUnityAdsShowListener {
    void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message);

    void onUnityAdsShowStart(String placementId);

    void onUnityAdsShowClick(String placementId);

    void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state);
}
