package ads;

import android.app.Activity;
import android.content.Intent;

import prefs.AdPrefs;

//Interstitial Google Load Ad callback
public final class GoogleLoadCallback  extends h4.b_2 {
    public final Activity activity;
    public final Intent intent;

    @Override
    public final void b(y3.j_2 loadError) {
        AdPrefs.hideLoadingDialog();
        AdPrefs.cancelLoadTimer();
        // A timeout that already opened the intent has marked the load handled.
        if (!AdPrefs.handled)
            InterstitialLauncher.startIntent(activity, intent);
    }

    /**
     * The timeout is cancelled before anything else; the activity is passed to the ad only if the
     * timeout has not already opened the intent.
     */
    @Override
    public final void c(h4.a_2 ad) {
        AdPrefs.cancelLoadTimer();
        AdPrefs.hideLoadingDialog();
        ad.c(new InterstitialCallback(this));
        if (!AdPrefs.handled) {
            ad.e(activity);
        }
    }

    public GoogleLoadCallback(Activity activity, Intent intent) {
        super();
        this.activity = activity;
        this.intent = intent;
    }
}
