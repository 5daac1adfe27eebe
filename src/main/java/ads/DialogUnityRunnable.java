package ads;

import com.unity3d.ads.UnityAds;

public final class DialogUnityRunnable implements Runnable {

    public final String placementId;

    public DialogUnityRunnable(String s) {
        this.placementId = s;
    }

    @Override
    public void run() {
        // Shows only for the configured placement while the load is pending. Clearing unityPending
        // stops the timeout from starting the intent too.
        if (placementId.equals(InterstitialLauncher.adConfig.unityPlacementId) && utils.AdPrefs.unityPending) {
            utils.AdPrefs.hideLoadingDialog();
            utils.AdPrefs.cancelTimer();
            utils.AdPrefs.unityPending = false;
            if (!utils.AdPrefs.handled)
                UnityAds.show(UnityAdState.activity, placementId, UnityAdState.unityShowListener);
        }
    }
}
