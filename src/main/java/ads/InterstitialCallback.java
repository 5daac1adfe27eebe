/*
 * Continues a shown Google interstitial: once it is dismissed or fails to show, the activity and
 * intent held by the GoogleLoadCallback that created it are used to open the intent.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

// Google Interstitial Fullscreen callback
public final class InterstitialCallback extends FullScreenContentCallback {
    public final GoogleLoadCallback loader;

    @Override
    public final void onAdDismissedFullScreenContent() {
        InterstitialLauncher.startIntent(loader.activity, loader.intent);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A show failure goes on the same way as a dismissal, so the user still reaches the
        // intent.
        InterstitialLauncher.startIntent(loader.activity, loader.intent);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("LoadDialogAd", "onAdShowedFullScreenContent: Google InterstitialAd");
    }

    public InterstitialCallback(GoogleLoadCallback loader) {
        super();
        this.loader = loader;
    }
}
