package ads;

import android.app.Activity;
import android.util.Log;

public final class PreloadGoogleLoader extends h4.b_2 {

    public final Activity activity;

    public PreloadGoogleLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void c(h4.a_2 interstitialAd) {
        // Caches the loaded ad and attaches its handler. A load failure only logs, so the cache
        // stays null.
        PreloadManager.googleInterstitial = interstitialAd;
        PreloadManager.googleInterstitial.c(new PreloadGoogleCallback(PreloadGoogleLoader.this));

    }

    @Override
    public void b(y3.j_2 loadAdError) {
        Log.e("PreloadAdMethod", "onAdFailedToLoad: ");
    }
}
