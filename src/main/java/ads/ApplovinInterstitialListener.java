package ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import prefs.AdPrefs;

// Interstitial Applovin ad listener
public final class ApplovinInterstitialListener implements MaxAdListener {
    public final MaxInterstitialAd ad;
    public final Activity activity;
    public final Intent intent;

    /**
     * Stop the timeout and clear load state before showing, so the timer does not also open the
     * intent; the ad is shown only while handled is still false.
     */
    @Override
    public final void onAdLoaded(MaxAd maxAd) {

        Log.d("LoadDialogAd", "onAdLoaded Apploin: ");
        AdPrefs.cancelLoadTimer();
        AdPrefs.hideLoadingDialog();

        if (!AdPrefs.handled)
            ad.showAd();
    }
    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        AdPrefs.hideLoadingDialog();
        AdPrefs.cancelLoadTimer();
        InterstitialLauncher.startIntent(activity, intent);
    }

    /**
     * After the ad closes, release it and continue to the held intent.
     */
    @Override
    public final void onAdHidden(MaxAd maxAd) {
        ad.destroy();
        InterstitialLauncher.startIntent(activity, intent);
    }
    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    /**
     * A failed load goes straight to the intent instead of waiting for the timeout.
     */
    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        AdPrefs.hideLoadingDialog();
        AdPrefs.cancelLoadTimer();
        // A timeout that already opened the intent has marked the load handled.
        if (!AdPrefs.handled)
            InterstitialLauncher.startIntent(activity, intent);

    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }


    public ApplovinInterstitialListener(MaxInterstitialAd ad, Activity activity, Intent intent) {
        this.ad = ad;
        this.activity = activity;
        this.intent = intent;
    }
}
