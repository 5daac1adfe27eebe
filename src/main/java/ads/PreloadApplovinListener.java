/*
 * MAX listener for the AppLovin interstitial that PreloadManager loads ahead of time and stores in
 * applovinInterstitial. Loads and load failures are only logged, since the launcher checks isReady
 * itself. When the shown ad closes or fails to display, the listener queues a new preload and
 * starts the pending activity and intent saved by InterstitialLauncher.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public final class PreloadApplovinListener implements MaxAdListener {

    public final Activity activity;

    public PreloadApplovinListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.e("TAG", "onAdLoaded: Applovin");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // The shown instance is destroyed first; preloadAd may then assign a new instance to the
        // same field.
        PreloadManager.applovinInterstitial.destroy();
        PreloadManager.preloadAd(activity);
        InterstitialLauncher.startIntent(PreloadManager.pendingActivity, PreloadManager.pendingIntent);
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.e("TAG", "onAdLoadFailed: applovin");
        Log.e("TAG", "onAdLoadFailed: applovin" + error.getMessage());
        Log.e("TAG", "onAdLoadFailed: applovin" + error.getCode());
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        PreloadManager.preloadAd(activity);
        InterstitialLauncher.startIntent(PreloadManager.pendingActivity, PreloadManager.pendingIntent);
    }
}
