/*
 * Load callback for the Unity preload. Success sets PreloadManager.unityAdLoaded, the flag
 * InterstitialLauncher checks before showing the placement. A failure is only logged, leaving the
 * flag false as it was before the load.
 */
package ads;

import android.util.Log;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class PreloadUnityLoadListener implements IUnityAdsLoadListener {

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        Log.e("PreloadAdMethod", "onUnityAdsAdLoaded() called with: placementId = [" + placementId + "]");
        PreloadManager.unityAdLoaded = true;
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        Log.e("PreloadAdMethod", "onUnityAdsFailedToLoad() called with: placementId = [" + placementId + "], error = [" + error + "], message = [" + message + "]");
    }
}
