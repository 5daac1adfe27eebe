package ads;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class DialogGoogleLoader extends InterstitialAdLoadCallback {

    public final Activity activity;
    public final Intent intent;
    public final String network;

    public DialogGoogleLoader(Activity activity, Intent intent, String network) {
        this.activity = activity;
        this.intent = intent;
        this.network = network;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        prefs.AdPrefs.hideLoadingDialog();
        // Cancels the timeout before showing, so it cannot open the intent while the ad is up.
        prefs.AdPrefs.cancelLoadTimer();
        // Attached before the ad is shown so its handler is already in place.
        interstitialAd.setFullScreenContentCallback(new DialogGoogleCallback(this));
        // Not shown if the timeout already moved on to the next screen
        if (!prefs.AdPrefs.handled)
            interstitialAd.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        prefs.AdPrefs.hideLoadingDialog();
        // Hands off to InterstitialLoader, with the network name from the order, while the
        // timeout has not moved on.
        if (!prefs.AdPrefs.handled)
            InterstitialLoader.load(activity, intent, network);

    }
}
