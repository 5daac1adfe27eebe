/*
 * Picks the ad network for an interstitial by looking up the caller's network key in the
 * configured mapping, then starts a load on that network or opens the intent at once. Each started
 * load clears AdPrefs.handled, stores one timer in AdPrefs.loadTimer and hands control to a
 * network callback that shows the ad or opens the intent. The timer and the callbacks share
 * handled, so a late callback can see that the timeout already acted.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.ads.UnityAds;

import prefs.AdPrefs;

// Interstitial Ads Ad Loader
public final class InterstitialLoader {
    /**
     * Resolved from adConfig on each load; with no adConfig they keep whatever the previous load
     * set, initially empty.
     */
    public static String applovinAdUnitId = "";
    public static String googleAdUnitId = "";
    /**
     * One Unity show listener is shared by every Unity interstitial that UnityLoadListener shows.
     */
    public static LoaderUnityShowListener showListener = new LoaderUnityShowListener();
    public static Intent  intent;
    public static Activity activity;

    // Loads an interstitial from the network mapped to the given key, then opens the intent
    public static void load(Activity activity, Intent intent,String network) {
        if (InterstitialLauncher.adConfig != null) {
            applovinAdUnitId = AdPrefs.getApplovinAdUnitId(InterstitialLauncher.adConfig.applovinInterstitialId);
            googleAdUnitId = AdPrefs.getGoogleAdUnitId(InterstitialLauncher.adConfig.googleInterstitialId);
        }
        // Each call replaces the activity and intent kept in these static fields.
        InterstitialLoader.activity = activity;
        InterstitialLoader.intent = intent;
        // Stays empty unless a mapping entry matches, which leads to the final else that opens the
        // intent directly.
        String networkName = "";
        if (InterstitialLauncher.adConfig != null && InterstitialLauncher.adConfig.interstitialMapping != null) {

            // interstitialMapping is a comma-separated list of key-network pairs, e.g.
            // "google-applovin,applovin-unity": a network argument of "Google" matches the first
            // pair and selects "applovin".
            String[] splittedText = InterstitialLauncher.adConfig.interstitialMapping.split(",");
            if (splittedText != null) {
                for (int i = 0; i < splittedText.length; i++) {
                    String clickName = splittedText[i];
                    // Entries whose trimmed length is one or less are skipped; the first matching
                    // entry wins and ends the search.
                    if (clickName != null && clickName.trim().length() > 1) {
                        String[] names = clickName.split("-");

                        // An entry without a dash yields one part and is skipped; text after a
                        // second dash is dropped, so "a-b-c" maps a to b.
                        if (names != null && names.length > 1) {
                            String itemName = names[0];
                            String mappingName = names[1];
                            if (itemName.toLowerCase().trim().toLowerCase().equals(network.toLowerCase().trim())) {
                                if (mappingName == null) {
                                    break;
                                }
                                networkName = mappingName.toLowerCase().trim();
                                break;
                            }
                        }
                    }
                }
            }

        }
        if (networkName != null) {
            // Any mapped name containing "google" selects Google, while Applovin and Unity need
            // the exact name.
            if (networkName.contains("google")) {
                // GoogleLoad
                if (googleAdUnitId != null && googleAdUnitId.trim().length() > 0) {
                    // Clear handled and replace any earlier timer before this load;
                    // ApplovinLoadTimer serves as the 30 s timeout for Google too.
                    AdPrefs.handled = false;
                    AdPrefs.cancelLoadTimer();
                    ApplovinLoadTimer loadTimer = new ApplovinLoadTimer(activity,intent);
                    loadTimer.start();
                    AdPrefs.loadTimer = loadTimer;
                    // GoogleLoadCallback receives the load result and shows the ad or opens the
                    // intent.
                    InterstitialAd.load(activity, googleAdUnitId, new AdRequest.Builder().build(), new GoogleLoadCallback(activity,intent));
                } else {
                    // Without a Google unit id no load is tried and the user goes straight to the
                    // intent.
                    AdPrefs.hideLoadingDialog();
                    AdPrefs.cancelLoadTimer();
                    InterstitialLauncher.startIntent(activity,intent);
                }
            } else if (networkName.equals("applovin")) {
                //applovinLoad
                if (applovinAdUnitId != null) {
                    Log.e("-->", "loadPreloadApplovin:MainFail 11" + applovinAdUnitId.trim());
                    if (applovinAdUnitId.trim().length() > 0) {
                        AdPrefs.handled = false;
                        AdPrefs.cancelLoadTimer();
                        // FallbackTimer serves as the Applovin timeout and is stored in
                        // AdPrefs.loadTimer so the listener's callbacks can cancel it.
                        FallbackTimer loadTimer = new FallbackTimer(activity,intent);
                        loadTimer.start();
                        AdPrefs.loadTimer = loadTimer;
                        MaxInterstitialAd ad = new MaxInterstitialAd(applovinAdUnitId, activity);
                        ad.setListener(new ApplovinInterstitialListener(ad,activity,intent));
                        ad.loadAd();
                    } else {
                        AdPrefs.hideLoadingDialog();
                        AdPrefs.cancelLoadTimer();
                        InterstitialLauncher.startIntent(activity,intent);
                    }
                } else {
                    AdPrefs.hideLoadingDialog();
                    AdPrefs.cancelLoadTimer();
                    InterstitialLauncher.startIntent(activity,intent);
                }
            }
            else if (networkName.equals("unity")) {
                // adConfig is non-null here, since networkName can only be "unity" after the
                // mapping was read from it.
                if (InterstitialLauncher.adConfig.unityPlacementId != null && InterstitialLauncher.adConfig.unityPlacementId.trim().length() > 0) {
                    // unityLoading marks a Unity load in progress; UnityLoadListener shows an ad,
                    // and UnityLoadTimer acts, only while it is set.
                    AdPrefs.unityLoading = true;
                    if (InterstitialLauncher.adConfig.unityPlacementId == null || InterstitialLauncher.adConfig.unityPlacementId.trim().length() <= 0) {
                        InterstitialLauncher.startIntent(activity,intent);
                        return;
                    }

                    // Only the Unity path shows the loading dialog here; the Unity callbacks and
                    // the timer hide it.
                    AdPrefs.showLoadingDialog(activity);
                    AdPrefs.handled = false;
                    AdPrefs.cancelLoadTimer();
                    // If the SDK is already initialized the timer and the load start now;
                    // otherwise UnityInitListener starts the load once initialization completes,
                    // and a failed initialization goes on as a failed load.
                    if (UnityAds.isInitialized()) {
                        UnityLoadTimer loadTimer = new UnityLoadTimer(activity,intent);
                        loadTimer.start();
                        AdPrefs.loadTimer =  loadTimer;

                        UnityAds.load(InterstitialLauncher.adConfig.unityPlacementId, new UnityLoadListener(activity,intent));
                    } else {
                        UnityAds.initialize(activity, InterstitialLauncher.adConfig.unityGameId, false, new UnityInitListener(activity,intent));
                    }
                } else {
                    AdPrefs.cancelLoadTimer();
                    InterstitialLauncher.startIntent(activity,intent);
                }
            } else {
                // A mapped name that names no known network, or no match at all, opens the intent
                // without an ad.
                AdPrefs.hideLoadingDialog();
                AdPrefs.cancelLoadTimer();
                InterstitialLauncher.startIntent(activity,intent);
            }
        } else {
            AdPrefs.hideLoadingDialog();
            AdPrefs.cancelLoadTimer();
            InterstitialLauncher.startIntent(activity,intent);
        }
    }
}
