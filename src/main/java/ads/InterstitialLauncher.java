/*
 * Decides, each time the app moves to another screen, whether an interstitial comes first, then
 * starts the target intent. showFullscreenAd counts calls against adConfig.priority in
 * preferences. On an ad turn it either shows an ad that PreloadManager loaded earlier (advanceLoad
 * "1") or loads one now from the next network in the comma-separated positionOrder. In the second
 * case a 30-second timer and the shared handled flag settle whether the ad or the timeout moves
 * on. A missing config, order, id or network name leads straight to startIntent, and the ad
 * callbacks call startIntent when the ad closes.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.ads.UnityAds;

import config.AdConfig;

public final class InterstitialLauncher {

    /**
     * Null makes showFullscreenAd start the intent without an ad; the Dialog and Preload classes
     * read placement and game ids from it.
     */
    public static AdConfig adConfig;

    public static void showFullscreenAd(Activity activity, Intent intent) {
        // An ad is only shown once every "priority" calls; otherwise the intent is started directly.
        int applyPriority = 0;
        // Without a config, or with priority 0 or below, applyPriority stays 0 and no ad is shown.
        if (adConfig != null && adConfig.priority > 0) {
            // The stored value counts calls since the last ad. With priority 3, stored 0 and 1
            // become 1 and 2; each is saved and the intent starts. Stored 2 becomes 3, which
            // matches, so the value resets to 0 and this call goes on to the ad.
            int adPriority = prefs.AdPrefs.getInt(activity, "FULLSCREEN_AD_PRIORITY") + 1;
            if (adPriority == adConfig.priority) {
                applyPriority = 1;
                prefs.AdPrefs.putInt(activity, "FULLSCREEN_AD_PRIORITY", 0);
            } else {
                applyPriority = 0;
                // A counter above priority, such as a stored 4 after priority drops from 5 to 3,
                // restarts at 0 instead of never matching.
                if (adPriority > adConfig.priority) {
                    adPriority = 0;
                }
                prefs.AdPrefs.putInt(activity, "FULLSCREEN_AD_PRIORITY", adPriority);
            }
        }

        if (applyPriority == 0) {
            startIntent(activity, intent);
            return;
        }

        if (adConfig != null) {

            if (adConfig.positionOrder != null && adConfig.positionOrder.trim().length() > 0) {
                if (adConfig.advanceLoad.equals("1")) {
                    // Read by the preload show callbacks, which start this intent once the
                    // preloaded ad closes or fails.
                    PreloadManager.pendingActivity = activity;
                    PreloadManager.pendingIntent = intent;
                    String id = "";
                    if (adConfig != null) {
                        String orderAd = adConfig.positionOrder;
                        if (orderAd != null) {
                            String order = orderAd.toLowerCase();
                            if (order != null && !order.equals("")) {
                                String[] orderArray = order.split(",");
                                if (orderArray != null && orderArray.length > 0) {
                                    // Not advanced here: PreloadManager.preloadAd writes it as the
                                    // index of the network it last preloaded, so this picks the
                                    // network whose ad should be waiting. An index past the end
                                    // falls back to entry 0.
                                    int posSave = prefs.AdPrefs.getInt(activity, "SHOW_ADVANCE_LOAD_FULL_AD_POSITION");
                                    if (posSave < orderArray.length) {
                                        String item = orderArray[posSave];
                                        id = item.toLowerCase().trim();

                                    } else {
                                        String item = orderArray[0];
                                        id = item.toLowerCase().trim();
                                    }
                                }
                            }
                        }
                    }
                    // A preloaded ad is used only when its object or flag shows it is ready.
                    // Otherwise a new preload is queued and InterstitialLoader.load handles this
                    // call with the same network name.
                    if (id.equals("google")) {
                        if (PreloadManager.googleInterstitial != null) {
                            PreloadManager.googleInterstitial.show(activity);
                        } else {
                            prefs.AdPrefs.showLoadingDialog(activity);
                            prefs.AdPrefs.hideLoadingDialog();
                            PreloadManager.preloadAd(activity);
                            InterstitialLoader.load(activity, intent, id);
                        }

                    } else if (id.equals("applovin")) {
                        if (PreloadManager.applovinInterstitial != null && PreloadManager.applovinInterstitial.isReady()) {
                            PreloadManager.applovinInterstitial.showAd();
                        } else {
                            prefs.AdPrefs.showLoadingDialog(activity);
                            prefs.AdPrefs.hideLoadingDialog();
                            PreloadManager.preloadAd(activity);
                            InterstitialLoader.load(activity, intent, id);
                        }

                    } else if (id.equals("unity")) {
                        if (PreloadManager.unityAdLoaded) {
                            UnityAds.show(activity, adConfig.unityPlacementId, PreloadManager.unityShowListener);
                        } else {
                            prefs.AdPrefs.showLoadingDialog(activity);
                            prefs.AdPrefs.hideLoadingDialog();
                            PreloadManager.preloadAd(activity);
                            InterstitialLoader.load(activity, intent, id);
                        }

                    } else {
                        // An unknown or empty entry, as in "google,,unity" at index 1, still
                        // queues a preload but shows nothing.
                        PreloadManager.preloadAd(activity);
                        startIntent(activity, intent);
                    }
                } else {

                    // The ids, activity and intent kept in UnityAdState are read later by
                    // DialogUnityRunnable, DialogUnityTimer and UnityShowListener.
                    UnityAdState.applovinPlacementId = prefs.AdPrefs.getApplovinAdUnitId(adConfig.applovinInterstitialId);
                    UnityAdState.googlePlacementId = prefs.AdPrefs.getGoogleAdUnitId(adConfig.googleInterstitialId);

                    UnityAdState.activity = activity;
                    UnityAdState.intent = intent;

                    String id = "";
                    if (adConfig != null) {
                        String orderAd = adConfig.positionOrder;
                        if (orderAd != null) {
                            String order = orderAd.toLowerCase();
                            if (order != null && !order.equals("")) {
                                String[] orderArray = order.split(",");
                                if (orderArray != null && orderArray.length > 0) {
                                    // Rotates through the order. For "google, applovin", stored 0
                                    // picks google and saves 1, and 1 picks applovin and saves 2.
                                    // Stored 2 is past the end, so google is picked and 1 saved.
                                    // Trimming makes spaces after commas harmless, and Google
                                    // matches any entry containing "google".
                                    int posSave = prefs.AdPrefs.getInt(activity, "FULLSCREEN_AD_POSITION");
                                    if (posSave < orderArray.length) {
                                        String item = orderArray[posSave];
                                        prefs.AdPrefs.putInt(activity, "FULLSCREEN_AD_POSITION", posSave + 1);
                                        id = item.toLowerCase().trim();

                                    } else {
                                        String item = orderArray[0];
                                        prefs.AdPrefs.putInt(activity, "FULLSCREEN_AD_POSITION", 1);
                                        id = item.toLowerCase().trim();
                                    }
                                }
                            }
                        }
                    }

                    if (id.contains("google")) {
                        if (UnityAdState.googlePlacementId != null) {
                            prefs.AdPrefs.showLoadingDialog(activity);
                            // Reset before the timer starts, since the timer and the load
                            // callbacks act only while it is false and an earlier ad may have left
                            // it true.
                            prefs.AdPrefs.handled = false;
                            prefs.AdPrefs.hideLoadingDialog();
                            // Kept in prefs.AdPrefs so the load callbacks can stop it through
                            // cancelLoadTimer. It is started before the load, so a load that never
                            // answers still ends after 30 seconds.
                            prefs.AdPrefs.loadTimer = new DialogGoogleTimer(activity, intent);
                            prefs.AdPrefs.loadTimer.start();
                            AdRequest adRequest = new AdRequest.Builder().build();
                            InterstitialAd.load(activity, UnityAdState.googlePlacementId, adRequest, new DialogGoogleLoader(activity, intent, id));
                        } else {
                            startIntent(activity, intent);
                        }

                    } else if (id.equals("applovin")) {
                        if (UnityAdState.applovinPlacementId != null) {
                            String placementId = UnityAdState.applovinPlacementId;
                            Log.e("-->", "loadPreloadApplovin:Dialog 11" + placementId.trim());
                            prefs.AdPrefs.showLoadingDialog(activity);
                            prefs.AdPrefs.handled = false;
                            prefs.AdPrefs.hideLoadingDialog();
                            prefs.AdPrefs.loadTimer = new DialogApplovinTimer(activity, intent);
                            prefs.AdPrefs.loadTimer.start();
                            MaxInterstitialAd ad = new MaxInterstitialAd(placementId, activity);
                            // The listener is given this ad instance, because it shows and
                            // destroys it, along with the network name for InterstitialLoader on
                            // failure.
                            ad.setListener(new DialogApplovinListener(ad, activity, intent, id));
                            ad.loadAd();
                        } else {
                            startIntent(activity, intent);
                        }

                    } else if (id.equals("unity")) {

                        if (adConfig.unityPlacementId != null && adConfig.unityPlacementId.trim().length() > 0) {
                            // Set before the game id check; DialogUnityRunnable shows the ad, and
                            // DialogUnityTimer starts the intent, only while it is true.
                            prefs.AdPrefs.unityLoading = true;
                            if (adConfig.unityGameId != null && adConfig.unityGameId.trim().length() > 0) {
                                prefs.AdPrefs.showLoadingDialog(UnityAdState.activity);
                                prefs.AdPrefs.handled = false;
                                prefs.AdPrefs.hideLoadingDialog();

                                // If the SDK is not initialized, no timer starts here;
                                // DialogUnityInitListener loads after initialization or takes the
                                // failed-load path.
                                if (UnityAds.isInitialized()) {
                                    prefs.AdPrefs.loadTimer = new DialogUnityTimer();
                                    prefs.AdPrefs.loadTimer.start();
                                    UnityAds.load(adConfig.unityPlacementId, new DialogUnityLoadListener(activity, intent, id));
                                } else {
                                    UnityAds.initialize(activity, adConfig.unityGameId, false, new DialogUnityInitListener(activity, intent, id));
                                }

                            } else {
                                startIntent(UnityAdState.activity, UnityAdState.intent);
                            }
                        } else {
                            startIntent(activity, intent);
                        }
                    } else {
                        startIntent(activity, intent);
                    }
                }
            } else {
                startIntent(activity, intent);
            }
        } else {
            startIntent(activity, intent);
        }
    }

    /**
     * A null intent does nothing. A true FINISHSCREEN extra also finishes the calling activity, so
     * Back does not return to it.
     */
    public static void startIntent(Activity activity, Intent intent) {
        if (intent != null) {
            activity.startActivity(intent);
            if (intent.getBooleanExtra("FINISHSCREEN", false)) {
                activity.finish();
            }
        }
    }

    /**
     * No active network gives false; otherwise the result is true while that network is connected
     * or connecting.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
