/*
 * Init callback used when PreloadManager must start the Unity Ads SDK before preloading. On
 * success it clears unityAdLoaded and loads the configured placement with a
 * PreloadUnityLoadListener. On failure it only logs, so unityAdLoaded is left unchanged.
 */
package ads;

import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class PreloadUnityInitListener implements IUnityAdsInitializationListener {

    @Override
    public void onInitializationComplete() {

        Log.e("PreloadAdMethod", "onInitializationComplete:UnityAds");

        PreloadManager.unityAdLoaded = false;
        UnityAds.load(InterstitialLauncher.adConfig.unityPlacementId, new PreloadUnityLoadListener());

    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Log.e("PreloadAdMethod", "onInitializationFailed:UnityAds");

    }
}
