/*
 * Preloads one interstitial ahead of time from the network at the next position in the configured
 * order. It keeps the loaded Google or AppLovin ad object, or a Unity loaded flag, in static
 * fields that InterstitialLauncher checks before showing. Each call advances
 * ADVANCE_FULL_AD_POSITION and records the chosen index under SHOW_ADVANCE_LOAD_FULL_AD_POSITION,
 * so the launcher shows the network preloaded last. The preload show callbacks continue to
 * pendingActivity and pendingIntent when a show ends or fails, and call preloadAd again to queue
 * the next ad.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class PreloadManager {

    /**
     * Set by InterstitialLauncher before it shows a preloaded ad; the preload show callbacks start
     * this intent from this activity.
     */
    public static Intent pendingIntent;
    public static Activity pendingActivity;

    /**
     * Non-null only from the time a Google preload arrives until that ad is dismissed or fails to
     * show.
     */
    public static InterstitialAd googleInterstitial;
    public static MaxInterstitialAd applovinInterstitial;
    /**
     * True once PreloadUnityLoadListener reports a load, and false again after a show ends.
     * InterstitialLauncher shows the Unity ad only while it is true.
     */
    public static boolean unityAdLoaded;

    public static String applovinPlacementId = "";
    public static String googlePlacementId = "";

    /**
     * Queues at most one ad per call and returns at once; results arrive through the Preload
     * listeners. Nothing is loaded without a config, an order and advanceLoad "1".
     */
    public static void preloadAd(Activity activity) {
        if (InterstitialLauncher.adConfig != null) {
            applovinPlacementId = prefs.AdPrefs.getApplovinAdUnitId(InterstitialLauncher.adConfig.applovinInterstitialId);
            googlePlacementId = prefs.AdPrefs.getGoogleAdUnitId(InterstitialLauncher.adConfig.googleInterstitialId);
            if (InterstitialLauncher.adConfig.positionOrder != null && InterstitialLauncher.adConfig.positionOrder.trim().length() > 0) {
                if (InterstitialLauncher.adConfig.advanceLoad != null && InterstitialLauncher.adConfig.advanceLoad.equals("1")) {
                    String id = "";
                    if (InterstitialLauncher.adConfig != null) {
                        String orderAd = InterstitialLauncher.adConfig.positionOrder;
                        if (orderAd != null) {
                            String order = orderAd.toLowerCase();
                            if (order != null && !order.equals("")) {
                                String[] orderArray = order.split(",");
                                if (orderArray != null && orderArray.length > 0) {
                                    // Example with order "google,unity": stored 0 preloads google
                                    // and saves SHOW 0, ADVANCE 1. The next call preloads unity
                                    // and saves SHOW 1, ADVANCE 2. The call after that finds 2
                                    // past the end, preloads google and saves SHOW 0, ADVANCE 1.
                                    int posSave = prefs.AdPrefs.getInt(activity, "ADVANCE_FULL_AD_POSITION");
                                    if (posSave < orderArray.length) {
                                        String item = orderArray[posSave];
                                        // InterstitialLauncher reads this index to pick the
                                        // network to show, so it must name the network loaded
                                        // here.
                                        prefs.AdPrefs.putInt(activity, "SHOW_ADVANCE_LOAD_FULL_AD_POSITION", posSave);
                                        prefs.AdPrefs.putInt(activity, "ADVANCE_FULL_AD_POSITION", posSave + 1);
                                        id = item.toLowerCase().trim();

                                    } else {
                                        String item = orderArray[0];
                                        prefs.AdPrefs.putInt(activity, "SHOW_ADVANCE_LOAD_FULL_AD_POSITION", 0);
                                        prefs.AdPrefs.putInt(activity, "ADVANCE_FULL_AD_POSITION", 1);
                                        id = item.toLowerCase().trim();

                                    }
                                }
                            }
                        }
                    }
                    // As in InterstitialLauncher, Google matches by contains and the other
                    // networks by exact name; an empty or unknown entry preloads nothing.
                    if (id.contains("google")) {
                        if (googlePlacementId != null && googlePlacementId.trim().length() > 0) {
                            Log.e("PreloadAdMethod", "loadPreloadGoogle: ");
                            AdRequest adRequest = new AdRequest.Builder().build();
                            InterstitialAd.load(activity, googlePlacementId, adRequest, new PreloadGoogleLoader(activity));
                        } else {
                            Log.e("PreloadAdMethod", "ID Issue Google:2541 ");
                        }
                    } else if (id.equals("applovin")) {
                        // A null AppLovin id skips the load without a log; an empty one only logs.
                        if (applovinPlacementId != null ) {
                            String placementId = applovinPlacementId;
                            Log.e("-->", "loadPreloadApplovin:Advance 11" + placementId.trim());
                            if (placementId.trim().length() > 0) {
                                Log.e("TAG", "loadPreloadApplovin: ");
                                applovinInterstitial = new MaxInterstitialAd(placementId, activity);
                                applovinInterstitial.setListener(new PreloadApplovinListener(activity));
                                applovinInterstitial.loadAd();
                            } else {
                                Log.e("TAG", "ID Issue Applovin: 2548");
                            }
                        }
                    } else if (id.equals("unity")) {
                        if (InterstitialLauncher.adConfig.unityPlacementId != null && InterstitialLauncher.adConfig.unityPlacementId.trim().length() > 0) {
                            // When the SDK is initialized, a load starts only if no ad is already
                            // loaded. When it is not, initialization runs first and
                            // PreloadUnityInitListener loads afterwards.
                            if (UnityAds.isInitialized()) {
                                if (!unityAdLoaded) {
                                    unityAdLoaded = false;
                                    UnityAds.load(InterstitialLauncher.adConfig.unityPlacementId, new PreloadUnityLoadListener());
                                }
                            } else {
                                UnityAds.initialize(activity, InterstitialLauncher.adConfig.unityGameId, false, new PreloadUnityInitListener());
                            }
                        } else {
                            Log.e("PreloadAdMethod", "ID Issue Unity: 2596");
                        }
                    }
                } else {
                    Log.e("PreloadAdMethod", "Normal Preload Ad : Off ");
                }
            }
        }
    }

    /**
     * Show-complete handler for preloaded Unity ads: queues the next preload and starts the
     * pending target. A failed show drops the used ad, queues the next preload and starts the
     * pending target.
     */
    public static IUnityAdsShowListener unityShowListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("PreloadAdMethod", "onUnityAdsShowFailure: ");
            // Cleared so the preload below loads a fresh Unity ad instead of finding one still
            // marked ready.
            unityAdLoaded = false;
            PreloadManager.preloadAd(pendingActivity);
            InterstitialLauncher.startIntent(pendingActivity, pendingIntent);
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {

        }

        @Override
        public void onUnityAdsShowClick(String placementId) {

        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {

            // A show of another placement still counts when it ends SKIPPED or COMPLETED; only
            // another placement in some other state is ignored.
            if (placementId.equals(InterstitialLauncher.adConfig.unityPlacementId) || unityAdsShowCompletionState.name().equals("SKIPPED") || unityAdsShowCompletionState.name().equals("COMPLETED")) {
                // The shown ad is used up, so the preload below loads a new one.
                unityAdLoaded = false;
                PreloadManager.preloadAd(pendingActivity);
                InterstitialLauncher.startIntent(pendingActivity, pendingIntent);
            }
        }
    };
}
