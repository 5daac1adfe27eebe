/*
 * Full-screen callback that DialogGoogleLoader attaches to a Google interstitial loaded on demand;
 * it reads the activity, intent and network from that loader. Dismissing the ad cancels the load
 * timer and starts the target intent. A failed show passes the same three values to
 * InterstitialLoader.load.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class DialogGoogleCallback extends FullScreenContentCallback {

    public final DialogGoogleLoader loader;

    public DialogGoogleCallback(DialogGoogleLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("LoadDialogAd", "onAdShowedFullScreenContent: Google InterstitialAd");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("LoadDialogAd", "onAdDismissedFullScreenContent: Google InterstitialAd");
        prefs.AdPrefs.cancelLoadTimer();
        InterstitialLauncher.startIntent(loader.activity,loader.intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show hands off to InterstitialLoader, as a failed load does.
        InterstitialLoader.load(loader.activity, loader.intent, loader.network);
    }
}
