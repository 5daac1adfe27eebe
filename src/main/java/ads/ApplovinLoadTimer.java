package ads;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import prefs.AdPrefs;

// Interstitial load timeout: opens the intent if no ad was handled in time
public final class ApplovinLoadTimer extends CountDownTimer {
    public final Activity activity;
    public final Intent intent;

    @Override
    public final void onFinish() {
        AdPrefs.hideLoadingDialog();
        AdPrefs.cancelLoadTimer();

        // Marking handled after opening the intent makes a late load callback skip showing its
        // ad.
        if (!AdPrefs.handled) {
            InterstitialLauncher.startIntent(activity, intent);
            AdPrefs.handled = true;
        }
    }

    @Override
    public final void onTick(long millis) {
        Log.e("LoadDialogAd", "onTick: " + millis / 1000);
    }

    public ApplovinLoadTimer(Activity activity, Intent intent) {
        // 30 s limit with 1 s ticks; ticks only log the whole seconds left, e.g. 29500 ms logs 29.
        super(30000, 1000);
        this.activity = activity;
        this.intent = intent;
    }
}
