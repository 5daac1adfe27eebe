/*
 * Show callback for an on-demand Unity ad, shared through UnityAdState and passed to UnityAds.show
 * by DialogUnityRunnable. It acts only on UnityAdState's activity and intent. A finished show
 * starts that intent, and a failed show passes it to InterstitialLoader.load with the network name
 * "unity".
 */
package ads;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class UnityShowListener implements IUnityAdsShowListener {
    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        // A failed show hands off to InterstitialLoader, as a failed load does.
        InterstitialLoader.load(UnityAdState.activity, UnityAdState.intent, "unity");
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {

    }

    @Override
    public void onUnityAdsShowClick(String placementId) {

    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        if (placementId.equals(InterstitialLauncher.adConfig.unityPlacementId) || unityAdsShowCompletionState.name().equals("SKIPPED") || unityAdsShowCompletionState.name().equals("COMPLETED")) {
            InterstitialLauncher.startIntent(UnityAdState.activity, UnityAdState.intent);
        }
    }
}
