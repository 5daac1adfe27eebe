/*
 * Receives the result of a Unity interstitial load. Both outcomes run on the UI thread and stop
 * the shared AdPrefs timer first; a load of the configured placement shows the ad through
 * InterstitialLoader's shared show listener, while a failure opens the intent unless the timeout
 * already did.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;

import prefs.AdPrefs;

public final class UnityLoadListener implements IUnityAdsLoadListener {

    public final Activity activity;

    public final Intent intent;

    public UnityLoadListener(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onUnityAdsAdLoaded(final String placementId) {
        Log.e("LoadDialogAd", "onUnityAdsAdLoaded() called with: placementId = [" + placementId + "]");
        // The check and the show run on the UI thread; placementId is final so the runnable can
        // read it.
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Loads of other placements, or ones arriving after unityLoading was cleared, are
                // ignored and leave the timer running.
                if (placementId.equals(InterstitialLauncher.adConfig.unityPlacementId) && AdPrefs.unityLoading) {
                    AdPrefs.cancelLoadTimer();
                    AdPrefs.hideLoadingDialog();
                    // Clearing unityLoading keeps UnityLoadTimer from acting and makes a repeat
                    // callback for this load do nothing.
                    AdPrefs.unityLoading = false;
                    if (!AdPrefs.handled) {
                        UnityAds.show(UnityLoadListener.this.activity, placementId, InterstitialLoader.showListener);
                    }
                }
            }
        });
    }

    @Override
    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        Log.e("LoadDialogAd", "onUnityAdsFailedToLoad() called with: placementId = [" + placementId + "], error = [" + error + "], message = [" + message + "]");
        // Runs on the UI thread, as the load handler and the timer do.
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                AdPrefs.hideLoadingDialog();
                AdPrefs.cancelLoadTimer();
                // Acts once: a timeout that already opened the intent has marked the load handled.
                // Marking it keeps a later callback from showing an ad for it.
                if (!AdPrefs.handled) {
                    AdPrefs.handled = true;
                    InterstitialLauncher.startIntent(UnityLoadListener.this.activity, UnityLoadListener.this.intent);
                }
            }
        });
    }
}
