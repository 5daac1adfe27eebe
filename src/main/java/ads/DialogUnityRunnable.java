package ads;

import com.unity3d.ads.UnityAds;

public final class DialogUnityRunnable implements Runnable {

    public final String placementId;

    public DialogUnityRunnable(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        // Shows only for the configured placement while the load is pending. Clearing unityLoading
        // stops the timeout from starting the intent too.
        if (placementId.equals(InterstitialLauncher.adConfig.unityPlacementId) && prefs.AdPrefs.unityLoading) {
            prefs.AdPrefs.hideLoadingDialog();
            prefs.AdPrefs.cancelLoadTimer();
            prefs.AdPrefs.unityLoading = false;
            if (!prefs.AdPrefs.handled)
                UnityAds.show(UnityAdState.activity, placementId, UnityAdState.unityShowListener);
        }
    }
}
