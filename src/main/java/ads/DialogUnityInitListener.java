/*
 * Initialization callback for the Unity Ads SDK on the on-demand path, used by
 * InterstitialLauncher when the SDK was not yet initialized. On success it loads the configured
 * Unity placement through a DialogUnityLoadListener built with the same activity, intent and
 * network name. On failure it builds the same listener and calls its failed-load handler directly
 * with INITIALIZE_FAILED, so both outcomes end in that one listener.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class DialogUnityInitListener implements IUnityAdsInitializationListener {

    public final Activity activity;
    public final Intent intent;
    public final String network;

    public DialogUnityInitListener(Activity activity, Intent intent, String network) {
        this.activity = activity;
        this.intent = intent;
        this.network = network;
    }

    @Override
    public void onInitializationComplete() {
        Log.e("LoadDialogAd", "onInitializationComplete:UnityAds");
        // Loads the configured placement with the same target.
        UnityAds.load(InterstitialLauncher.adConfig.unityPlacementId, new DialogUnityLoadListener(activity,intent,network));
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Log.e("LoadDialogAd", "onInitializationFailed:UnityAds");
        // Nothing can load, so go on as a failed load does.
        new DialogUnityLoadListener(activity, intent, network).onUnityAdsFailedToLoad(InterstitialLauncher.adConfig.unityPlacementId, UnityAds.UnityAdsLoadError.INITIALIZE_FAILED, message);

    }
}
