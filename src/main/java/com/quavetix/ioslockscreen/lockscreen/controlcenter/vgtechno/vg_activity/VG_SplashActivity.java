/*
 * Splash screen that loads the remote ad config and then moves on to VG_FirstActivity. With a
 * network it runs AdConfigLoadTask, which downloads and parses JSON on a background thread. On
 * success it stores a new AdConfig in the static InterstitialLauncher.adConfig. onPostExecute then
 * resets the stored ad counters and passes the next-screen intent to
 * InterstitialLauncher.showFullscreenAd. Every path ends in that same call, whether or not there
 * is a network or the fetch succeeds, with an extra preload when the config asks for it.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.loopj.android.http.HttpGet;

import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.config.RequestConfig;
import cz.msebera.android.httpclient.client.methods.HttpRequestBase;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import ads.InterstitialLauncher;
import ads.PreloadManager;
import config.AdConfig;
import prefs.AdPrefs;

public class VG_SplashActivity extends VG_BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        // The remote ad config is fetched only when a network is available. Otherwise no task
        // runs and the app moves on at once, with no config and so with no ad.
        if(InterstitialLauncher.isNetworkAvailable(this)) {
            new AdConfigLoadTask(this).execute();
        } else {
            InterstitialLauncher.showFullscreenAd(this, new Intent(this, VG_FirstActivity.class));
        }
    }
    /**
     * The empty body means the back key does nothing while the splash is showing.
     */
    @Override
    public final void onBackPressed() {

    }

    /**
     * Downloads the ad config in the background, fills a fresh AdConfig, and publishes it to
     * InterstitialLauncher. The app moves on whether or not that succeeds.
     */
    public final class AdConfigLoadTask extends AsyncTask<String, Void, Void> {

        /**
         * Created with the task and closed in doInBackground's finally block, so it serves a
         * single request.
         */
        public CloseableHttpClient httpClient = HttpClients.createDefault();
        public Activity activity;
        /**
         * Written on the background thread and read in onPostExecute on the main thread. It stays
         * false on any network, HTTP or JSON failure.
         */
        public boolean configLoaded;

        public AdConfigLoadTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public final Void doInBackground(String... params) {
            try {
                // The URL comes from the adconfig.url system property, with a built-in default
                // when that property is not set.
                HttpRequestBase request = new HttpGet(System.getProperty("adconfig.url", "https://config.example/lockscreen/AdsResponse.txt"));
                RequestConfig.Builder requestConfig = RequestConfig.custom();
                // Sets a 60000 ms (60 second) connection-request timeout and a 60000 ms socket
                // timeout. setMaxRedirects(1) is applied twice with the same value.
                requestConfig.setConnectionRequestTimeout(60000).setMaxRedirects(1);
                requestConfig.setSocketTimeout(60000).setMaxRedirects(1);
                request.setConfig(requestConfig.build());
                // BasicResponseHandler returns the body as a string and throws for status codes of
                // 300 or above, which ends up in the ClientProtocolException catch.
                BasicResponseHandler handler = new BasicResponseHandler();
                String response = this.httpClient.execute(request, handler);

                // An empty or null body is skipped without error, leaving configLoaded false.
                if (response != null && response.length() > 0) {
                    JSONObject jsonResponse = null;
                    try {
                        jsonResponse = new JSONObject(response);
                        AdConfig adConfig = new AdConfig();
                        // optInt returns 0 for a missing key, so Priority becomes 0 when absent.
                        // Only a negative value is left unassigned.
                        if (jsonResponse.optInt("Priority") > -1) {
                            adConfig.priority = jsonResponse.optInt("Priority");
                        }
                        // optString returns an empty string, never null, for a missing key. Each
                        // of these checks therefore passes, and a missing field is stored as "".
                        if (jsonResponse.optString("MainSeq") != null) {
                            adConfig.positionOrder = jsonResponse.optString("MainSeq");
                        }
                        if (jsonResponse.optString("MainSeqFail") != null) {
                            adConfig.interstitialMapping = jsonResponse.optString("MainSeqFail");
                        }
                        if (jsonResponse.optString("LoadPreload") != null) {
                            adConfig.advanceLoad = jsonResponse.optString("LoadPreload");
                        }
                        // Several keys are read with the result thrown away. Only the values
                        // assigned into adConfig reach the published config.
                        if (jsonResponse.optBoolean("ShowBanner")) {
                            jsonResponse.optBoolean("ShowBanner");
                        }
                        if (jsonResponse.optString("TipsScreen") != null) {
                            jsonResponse.optString("TipsScreen");
                        }
                        if (jsonResponse.optString("BannerSeq") != null) {
                            jsonResponse.optString("BannerSeq");
                        }
                        if (jsonResponse.optString("BannerSeqFail") != null) {
                            jsonResponse.optString("BannerSeqFail");
                        }
                        // optBoolean is false when the key is missing, so nativeEnabled is
                        // assigned only when ShowNative is true. Otherwise it keeps the AdConfig
                        // default.
                        if (jsonResponse.optBoolean("ShowNative")) {
                            adConfig.nativeEnabled = jsonResponse.optBoolean("ShowNative");
                        }
                        if (jsonResponse.optString("NativeSeq") != null) {
                            adConfig.nativePositions = jsonResponse.optString("NativeSeq");
                        }
                        if (jsonResponse.optString("NativeSeqFail") != null) {
                            adConfig.nativeMapping = jsonResponse.optString("NativeSeqFail");
                        }
                        if (jsonResponse.optString("GoogleInterstitialID") != null) {
                            adConfig.googleInterstitialId = jsonResponse.optString("GoogleInterstitialID");
                        }
                        if (jsonResponse.optString("GoogleBannerID") != null) {
                            jsonResponse.optString("GoogleBannerID");
                        }
                        if (jsonResponse.optString("GoogleNativeID") != null) {
                            adConfig.googleNativeId = jsonResponse.optString("GoogleNativeID");
                        }
                        if (jsonResponse.optString("GoogleAppOpenID") != null) {
                            jsonResponse.optString("GoogleAppOpenID");
                        }
                        if (jsonResponse.optString("GoogleRewardID") != null) {
                            jsonResponse.optString("GoogleRewardID");
                        }
                        if (jsonResponse.optString("UnityGameID") != null) {
                            adConfig.unityGameId = jsonResponse.optString("UnityGameID");
                        }
                        if (jsonResponse.optString("UnityInterstitialID") != null) {
                            adConfig.unityPlacementId = jsonResponse.optString("UnityInterstitialID");
                        }
                        if (jsonResponse.optString("UnityBannerID") != null) {
                            jsonResponse.optString("UnityBannerID");
                        }
                        if (jsonResponse.optString("UnityRewardedID") != null) {
                            adConfig.unityRewardedId = jsonResponse.optString("UnityRewardedID");
                        }
                        if (jsonResponse.optString("AppLovinInterstitialID") != null) {
                            adConfig.applovinInterstitialId = jsonResponse.optString("AppLovinInterstitialID");
                        }
                        if (jsonResponse.optString("ApplovinBannerID") != null) {
                            jsonResponse.optString("ApplovinBannerID");
                        }
                        if (jsonResponse.optString("ApplovinNativeTemplateID") != null) {
                            adConfig.nativeOrder = jsonResponse.optString("ApplovinNativeTemplateID");
                        }
                        if (jsonResponse.optString("ApplovinRewardedID") != null) {
                            jsonResponse.optString("ApplovinRewardedID");
                        }
                        if (jsonResponse.optBoolean("ShowReward")) {
                            jsonResponse.optBoolean("ShowReward");
                        }
                        if (jsonResponse.optString("RewardSeq") != null) {
                            jsonResponse.optString("RewardSeq");
                        }
                        // Assigned only after every field is filled. A JSONException before this
                        // point leaves the previous value of the static in place.
                        InterstitialLauncher.adConfig = adConfig;
                        configLoaded = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (ClientProtocolException e2) {
                e2.printStackTrace();
            } catch (IOException e3) {
                e3.printStackTrace();
            } finally {
                try {
                    // Closing in finally releases the client on success and on failure alike. An
                    // error while closing is only printed.
                    this.httpClient.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread. A failed or empty download publishes no config,
            // and the app moves on without an ad.
            if (configLoaded) {
                // Each stored ad position and priority counter is reset to 0 only after a fresh
                // config loads. A failed fetch leaves the old counters as they were.
                AdPrefs.putInt(this.activity, "ADVANCE_FULL_AD_POSITION", 0);
                AdPrefs.putInt(this.activity, "FULLSCREEN_AD_PRIORITY", 0);
                AdPrefs.putInt(this.activity, "FULLSCREEN_AD_POSITION", 0);
                AdPrefs.putInt(this.activity, "REWARD_AD_POSITION", 0);
                AdPrefs.putInt(this.activity, "NATIVE_AD_POSITION", 0);
                AdPrefs.putInt(this.activity, "BANNER_AD_POSITION", 0);
                // The preload runs only when LoadPreload is exactly "1"; for example, "0" or the
                // empty default skips it. Both branches then make the same showFullscreenAd call.
                if (InterstitialLauncher.adConfig != null && InterstitialLauncher.adConfig.advanceLoad != null && InterstitialLauncher.adConfig.advanceLoad.equals("1")) {
                    PreloadManager.preloadAd(VG_SplashActivity.this);
                    InterstitialLauncher.showFullscreenAd(VG_SplashActivity.this, new Intent(VG_SplashActivity.this, VG_FirstActivity.class));
                }else {
                    InterstitialLauncher.showFullscreenAd(VG_SplashActivity.this, new Intent(VG_SplashActivity.this, VG_FirstActivity.class));
                }
            } else {
                // Failure path: the same next-screen call, with no counter reset and no preload.
                InterstitialLauncher.showFullscreenAd(VG_SplashActivity.this, new Intent(VG_SplashActivity.this, VG_FirstActivity.class));
            }
        }
    }
}
