package ads;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class UnityShowListener implements IUnityAdsShowListener {
    @Override
    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s2) {
        // A failed show hands off to InterstitialLoader, as a failed load does.
        InterstitialLoader.load(UnityAdState.activity, UnityAdState.intent, "unity");
    }

    @Override
    public void onUnityAdsShowStart(String s) {

    }

    @Override
    public void onUnityAdsShowClick(String s) {

    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        // True for any completion on the configured placement, and for SKIPPED or COMPLETED on any
        // placement.
        if (placementId.equals(InterstitialLauncher.adConfig.unityPlacementId) || unityAdsShowCompletionState.name().equals("SKIPPED") || unityAdsShowCompletionState.name().equals("COMPLETED")) {
            InterstitialLauncher.startIntent(UnityAdState.activity, UnityAdState.intent);
        }
    }
}
