/*
 * Continues a Unity interstitial load that had to wait for SDK initialization: success starts the
 * placement load, and failure is handed to a UnityLoadListener as a failed load so the intent
 * still opens.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityInitListener implements IUnityAdsInitializationListener {
    public final Activity activity;
    public final Intent intent;

    public UnityInitListener(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onInitializationComplete() {
        Log.e("LoadDialogAd", "onInitializationComplete:UnityAds");
        // The load result goes to a new UnityLoadListener carrying the same activity and intent.
        UnityAds.load(InterstitialLauncher.adConfig.unityPlacementId, new UnityLoadListener(this.activity, this.intent));
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Log.e("LoadDialogAd", "onInitializationFailed:UnityAds");
        // Nothing can load, so go on as a failed load does.
        new UnityLoadListener(this.activity, this.intent).onUnityAdsFailedToLoad(InterstitialLauncher.adConfig.unityPlacementId, UnityAds.UnityAdsLoadError.INITIALIZE_FAILED, message);
    }
}
