/*
 * Load callback for an on-demand Unity interstitial, created by InterstitialLauncher or
 * DialogUnityInitListener. Both outcomes are posted to the UI thread with Utilities.runOnUiThread.
 * A loaded placement goes to DialogUnityRunnable, which shows it. A failure hides the dialog and,
 * while handled is false, sets handled and passes activity, intent and network to
 * InterstitialLoader.load.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;

public final class DialogUnityLoadListener implements IUnityAdsLoadListener {

    public final Activity activity;
    public final Intent intent;
    public final String network;

    public DialogUnityLoadListener(Activity activity, Intent intent, String network) {
        this.activity = activity;
        this.intent = intent;
        this.network = network;
    }

    @Override
    public void onUnityAdsAdLoaded(final String placementId) {
        Log.e("LoadDialogAd", "onUnityAdsAdLoaded() called with: placementId = [" + placementId + "]");
        // Only the placement id is passed; DialogUnityRunnable takes the activity and show
        // listener from UnityAdState, which InterstitialLauncher filled before loading.
        Utilities.runOnUiThread(new DialogUnityRunnable(placementId));
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        Log.e("LoadDialogAd", "onUnityAdsFailedToLoad() called with: placementId = [" + placementId + "], error = [" + error + "], message = [" + message + "]");
        // Runs on the UI thread, as the show step and the timer do.
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                prefs.AdPrefs.hideLoadingDialog();
                // Acts once. handled stops a later result from showing.
                if (!prefs.AdPrefs.handled) {
                    prefs.AdPrefs.handled = true;
                    InterstitialLoader.load(activity, intent, network);
                }
            }
        });
    }
}
