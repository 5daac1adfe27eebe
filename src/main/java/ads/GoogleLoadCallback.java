/*
 * Handles the outcome of a Google interstitial load: a failure opens the pending intent and a
 * success shows the ad. Either way the shared AdPrefs timer is stopped and the loading dialog
 * hidden first, so the timeout cannot also act.
 */
package ads;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import prefs.AdPrefs;

//Interstitial Google Load Ad callback
public final class GoogleLoadCallback  extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final Intent intent;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        AdPrefs.hideLoadingDialog();
        AdPrefs.cancelLoadTimer();
        // A timeout that already opened the intent has marked the load handled.
        if (!AdPrefs.handled)
            InterstitialLauncher.startIntent(activity, intent);
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        AdPrefs.cancelLoadTimer();
        AdPrefs.hideLoadingDialog();
        // Registered before showing, so that closing the ad or failing to show it opens this
        // loader's intent.
        ad.setFullScreenContentCallback(new InterstitialCallback(this));
        // A timeout that already fired has left handled true, so the ad is then loaded but never
        // shown.
        if (!AdPrefs.handled) {
            ad.show(activity);
        }
    }

    public GoogleLoadCallback(Activity activity, Intent intent) {
        super();
        this.activity = activity;
        this.intent = intent;
    }
}
