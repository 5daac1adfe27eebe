/*
 * Times out a Unity interstitial load after 30 s, logging each second. When it finishes while
 * unityLoading is still set, it marks the load handled and opens the intent, so a late
 * UnityLoadListener callback shows no ad.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import prefs.AdPrefs;

public final class UnityLoadTimer extends CountDownTimer {

    public final Activity activity;
    public final Intent intent;

    public UnityLoadTimer(Activity activity, Intent intent) {
        super(30000L, 1000L);
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onTick(long millis) {
        Log.e("LoadDialogAd", "onTick: " + (millis / 1000));
    }

    @Override
    public final void onFinish() {
        AdPrefs.hideLoadingDialog();
        AdPrefs.cancelLoadTimer();

        if (AdPrefs.unityLoading) {
            AdPrefs.handled = true;
            InterstitialLauncher.startIntent(this.activity, this.intent);
        }
    }
}
