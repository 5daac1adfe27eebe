/*
 * A 30-second countdown, logging the seconds left each second, that ends a wait by starting the
 * intent itself. On finish it cancels the shared load timer and hides the dialog. Only if handled
 * is still false does it start the intent and set handled.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

public final class FallbackTimer extends CountDownTimer {

    public final Activity activity;
    public final Intent intent;

    public FallbackTimer(Activity activity, Intent intent) {
        super(30000, 1000);
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.e("LoadDialogAd", "onTick: "+millisUntilFinished/1000);
    }

    @Override
    public void onFinish() {
        prefs.AdPrefs.cancelLoadTimer();
        prefs.AdPrefs.hideLoadingDialog();
        if (!prefs.AdPrefs.handled) {
            InterstitialLauncher.startIntent(activity, intent);
            prefs.AdPrefs.handled = true;
        }
    }
}
