package ads;

import android.util.Log;

/**
 * Handlers for an on-demand Google interstitial.
 */
public final class DialogGoogleCallback extends androidx.fragment.app.s_2 {

    public final DialogGoogleLoader loader;

    public DialogGoogleCallback(DialogGoogleLoader loader) {
        this.loader = loader;
    }

    @Override
    public void f() {
        Log.d("LoadDialogAd", "onAdShowedFullScreenContent: Google InterstitialAd");
    }

    @Override
    public void c() {
        Log.d("LoadDialogAd", "onAdDismissedFullScreenContent: Google InterstitialAd");
        // Cancels the timeout first so it cannot start the intent a second time.
        prefs.AdPrefs.cancelLoadTimer();
        InterstitialLauncher.startIntent(loader.activity,loader.intent);
    }

    @Override
    public void d(y3.a_2 adError) {
        // A failed show hands off to InterstitialLoader, as a failed load does.
        InterstitialLoader.load(loader.activity, loader.intent, loader.placementId);
    }
}
