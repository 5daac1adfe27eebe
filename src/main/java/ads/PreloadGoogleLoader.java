/*
 * Load callback for PreloadManager's Google preload. A loaded ad is stored in
 * PreloadManager.googleInterstitial, where InterstitialLauncher finds it, with a
 * PreloadGoogleCallback attached. A failure is only logged, leaving that field as it was.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class PreloadGoogleLoader extends InterstitialAdLoadCallback {

    public final Activity activity;

    public PreloadGoogleLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        PreloadManager.googleInterstitial = interstitialAd;
        PreloadManager.googleInterstitial.setFullScreenContentCallback(new PreloadGoogleCallback(this));

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("PreloadAdMethod", "onAdFailedToLoad: ");
    }
}
