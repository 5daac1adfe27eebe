/*
 * Unity Ads show callbacks for the interstitial: when the ad ends or fails to show, they resume
 * the pending navigation by passing the activity and intent held in InterstitialLoader's static
 * fields to InterstitialLauncher.startIntent. Show start and click are ignored.
 */
package ads;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

// Interstitial(Unity) Fullscreen callback
public final class LoaderUnityShowListener implements IUnityAdsShowListener {

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        // The tests are joined with OR. Any completion on the configured placement proceeds
        // whatever its state, and a SKIPPED or COMPLETED ad proceeds whatever its placement.
        if (placementId.equals(InterstitialLauncher.adConfig.unityPlacementId) || unityAdsShowCompletionState.name().equals("SKIPPED") || unityAdsShowCompletionState.name().equals("COMPLETED")) {
            InterstitialLauncher.startIntent(InterstitialLoader.activity,InterstitialLoader.intent);
        }
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        InterstitialLauncher.startIntent(InterstitialLoader.activity,InterstitialLoader.intent);
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
    }
}
