/*
 * Full-screen callback for a preloaded Google interstitial, attached by PreloadGoogleLoader.
 * Closing and failing to show both clear PreloadManager.googleInterstitial, so the launcher cannot
 * show the same ad twice. Both then queue the next preload and start the pending activity and
 * intent saved by InterstitialLauncher.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class PreloadGoogleCallback extends FullScreenContentCallback {

    public final PreloadGoogleLoader loader;

    public PreloadGoogleCallback(PreloadGoogleLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("PreloadAdMethod", "onAdShowedFullScreenContent: Google InterstitialAd");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("PreloadAdMethod", "onAdDismissedFullScreenContent: Google InterstitialAd");
        // Cleared first because preloadAd loads asynchronously and sets this field again only when
        // a new Google ad arrives.
        PreloadManager.googleInterstitial = null;
        PreloadManager.preloadAd(loader.activity);
        InterstitialLauncher.startIntent(PreloadManager.pendingActivity, PreloadManager.pendingIntent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The failed ad is not shown again: preload the next one, as after a dismissal.
        PreloadManager.googleInterstitial = null;
        PreloadManager.preloadAd(loader.activity);
        InterstitialLauncher.startIntent(PreloadManager.pendingActivity, PreloadManager.pendingIntent);
    }
}
