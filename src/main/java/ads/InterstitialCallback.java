package ads;

import android.util.Log;

// Google Interstitial Fullscreen callback
public final class InterstitialCallback extends androidx.fragment.app.s_2 {
    public final GoogleLoadCallback loader;

    /**
     * Continues to the activity and intent held by the load callback that created this object.
     */
    @Override
    public final void c() {
        InterstitialLauncher.startIntent(loader.activity, loader.intent);
    }

    @Override
    public final void d(y3.a_2 adError) {
        InterstitialLauncher.startIntent(loader.activity, loader.intent);
    }

    @Override
    public final void f() {
        Log.d("LoadDialogAd", "onAdShowedFullScreenContent: Google InterstitialAd");
    }

    public InterstitialCallback(GoogleLoadCallback loader) {
        super();
        this.loader = loader;
    }
}
