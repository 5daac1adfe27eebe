/*
 * Times out an on-demand Unity load after 30 seconds, logging each second. Unlike the other timers
 * it checks unityLoading, which DialogUnityRunnable clears once the ad loads, and it takes the
 * activity and intent from UnityAdState.
 */
package ads;

import android.os.CountDownTimer;
import android.util.Log;

public final class DialogUnityTimer extends CountDownTimer {

    public DialogUnityTimer() {
        super(30000, 1000);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.e("LoadDialogAd", "onTick: "+millisUntilFinished/1000);
    }

    @Override
    public void onFinish() {
        prefs.AdPrefs.cancelLoadTimer();
        prefs.AdPrefs.hideLoadingDialog();
        if (prefs.AdPrefs.unityLoading) {
            prefs.AdPrefs.handled = true;
            InterstitialLauncher.startIntent(UnityAdState.activity, UnityAdState.intent);
        }
    }
}
