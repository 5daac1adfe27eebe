/*
 * Checks the splash screen's ad-config download against a local HTTP server that serves files from
 * a temporary directory. A valid JSON body is published to InterstitialLauncher.adConfig, its keys
 * mapped onto the config fields, and the four ad position counters are reset to zero. A missing
 * file, a non-JSON body or no active network leaves adConfig null, and every case still moves on
 * to VG_FirstActivity. setUp starts the server once per JVM and makes AsyncTask run at once.
 * launch then points the adconfig.url property at one file, builds the activity and drains the
 * main looper, and tearDown clears the shared static state.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import ads.InterstitialLauncher;
import config.AdConfig;
import prefs.AdPrefs;
import server.AdConfigServer;

@RunWith(RobolectricTestRunner.class)
public class VG_SplashActivityTest {

    /**
     * Preference keys that the successful load must reset; the test presets each to 5, so reading
     * 0 afterwards proves a reset rather than an untouched default.
     */
    private static final String[] COUNTERS = {"ADVANCE_FULL_AD_POSITION", "REWARD_AD_POSITION", "NATIVE_AD_POSITION", "BANNER_AD_POSITION"};
    private static String baseUrl;

    @Before
    public void setUp() throws Exception {
        // JUnit makes a new instance for each test, so the static baseUrl is what lets both tests
        // share one server and one temporary directory.
        if (baseUrl == null) {
            // The sample config from stubs/, and a body that is not JSON.
            Path root = Files.createTempDirectory("adconfig");
            // The path is relative to the working directory, so the test must run from the project
            // root where stubs/ lives.
            Files.copy(new File("stubs/AdsResponse.txt").toPath(), root.resolve("AdsResponse.txt"));
            Files.write(root.resolve("bad.txt"), "<html>not json</html>".getBytes("UTF-8"));
            baseUrl = AdConfigServer.start(0, root.toFile());
        }
        // The download runs at once; onPostExecute waits on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A config published by an earlier test would otherwise satisfy or break the null checks
        // below.
        InterstitialLauncher.adConfig = null;
    }

    @After
    public void tearDown() {
        // Later test classes run in the same JVM: they start with no config and the closed URL.
        InterstitialLauncher.adConfig = null;
        System.setProperty("adconfig.url", "http://127.0.0.1:9/AdsResponse.txt");
    }

    private VG_SplashActivity launch(String file) {
        // The property must be set before setup(), because the download starts while the activity
        // is being created.
        System.setProperty("adconfig.url", baseUrl + file);
        VG_SplashActivity splash = Robolectric.buildActivity(VG_SplashActivity.class).setup().get();
        // Runs onPostExecute and anything the activity posts; without it no next activity would be
        // recorded yet.
        shadowOf(getMainLooper()).idle();
        return splash;
    }

    @Test
    public void servedConfigIsPublishedAndLeadsToFirstActivity() throws Exception {
        for (String key : COUNTERS) {
            AdPrefs.putInt(RuntimeEnvironment.getApplication(), key, 5);
        }
        VG_SplashActivity splash = launch("AdsResponse.txt");

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VG_FirstActivity.class.getName(), next.getComponent().getClassName());
        // A second poll returning null shows the splash started VG_FirstActivity exactly once.
        assertNull("opened once", shadowOf(splash).getNextStartedActivity());

        // Expected values come from the same file the server sent, so the sample JSON can change
        // without editing the test; for example "MainSeq" must land in positionOrder.
        JSONObject json = new JSONObject(new String(Files.readAllBytes(new File("stubs/AdsResponse.txt").toPath()), "UTF-8"));
        AdConfig c = InterstitialLauncher.adConfig;
        assertEquals(json.getInt("Priority"), c.priority);
        assertEquals(json.getString("MainSeq"), c.positionOrder);
        assertEquals(json.getString("MainSeqFail"), c.interstitialMapping);
        assertEquals(json.getString("LoadPreload"), c.advanceLoad);
        assertEquals(json.getBoolean("ShowNative"), c.nativeEnabled);
        assertEquals(json.getString("NativeSeq"), c.nativePositions);
        assertEquals(json.getString("NativeSeqFail"), c.nativeMapping);
        assertEquals(json.getString("ApplovinNativeTemplateID"), c.nativeOrder);
        assertEquals(json.getString("GoogleInterstitialID"), c.googleInterstitialId);
        assertEquals(json.getString("GoogleNativeID"), c.googleNativeId);
        assertEquals(json.getString("UnityGameID"), c.unityGameId);
        assertEquals(json.getString("UnityInterstitialID"), c.unityPlacementId);
        assertEquals(json.getString("AppLovinInterstitialID"), c.applovinInterstitialId);
        for (String key : COUNTERS) {
            assertEquals(key, 0, AdPrefs.getInt(splash, key));
        }
    }

    private static String next(VG_SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void failedDownloadOrNoNetworkPublishesNoConfigAndMovesOn() {
        // missing.txt is never written to the directory and bad.txt holds HTML, so neither yields
        // a JSON config.
        for (String file : new String[]{"missing.txt", "bad.txt"}) {
            VG_SplashActivity splash = launch(file);
            assertEquals(file, VG_FirstActivity.class.getName(), next(splash));
            assertNull(file, InterstitialLauncher.adConfig);
        }
        // With no active network, even the valid file must publish nothing, so the connectivity
        // check comes before any download.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        VG_SplashActivity offline = launch("AdsResponse.txt");
        assertEquals(VG_FirstActivity.class.getName(), next(offline));
        assertNull(InterstitialLauncher.adConfig);
    }
}
