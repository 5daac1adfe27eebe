/*
 * Handles AppLovin MAX events for an interstitial that InterstitialLauncher loads on demand while
 * its timeout timer runs. When the ad loads, the listener hides the loading dialog and cancels the
 * timer. It then shows the ad unless the shared handled flag says the timeout already started the
 * intent. When the ad closes, it destroys the ad and starts the target intent. Failures pass the
 * same activity, intent and network name to InterstitialLoader.load.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public final class DialogApplovinListener implements MaxAdListener {

    public final MaxInterstitialAd ad;
    public final Activity activity;
    public final Intent intent;
    public final String network;

    public DialogApplovinListener(MaxInterstitialAd ad, Activity activity, Intent intent, String network) {
        this.ad = ad;
        this.activity = activity;
        this.intent = intent;
        this.network = network;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.e("TAG", "onAdLoaded Apploin:loadApplovin ");
        prefs.AdPrefs.hideLoadingDialog();
        prefs.AdPrefs.cancelLoadTimer();
        if (!prefs.AdPrefs.handled) {
            // DialogApplovinTimer sets handled to true when its 30 seconds run out, so a load that
            // arrives later is dropped rather than shown over the next screen.
            this.ad.showAd();
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        this.ad.destroy();
        InterstitialLauncher.startIntent(activity, intent);
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.e("LoadDialogAd", "onAdLoadFailed: " + error.getMessage());
        prefs.AdPrefs.hideLoadingDialog();
        // Both load failure and display failure hand off to InterstitialLoader, a load failure only
        // while the timeout has not moved on.
        if (!prefs.AdPrefs.handled)
            InterstitialLoader.load(activity, intent, network);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        prefs.AdPrefs.hideLoadingDialog();
        InterstitialLoader.load(activity, intent, network);
    }
}
