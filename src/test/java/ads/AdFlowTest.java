/*
 * Robolectric tests of the fullscreen and native ad flows. Each test installs an AdConfig through
 * config() and calls InterstitialLauncher.showFullscreenAd or NativeAdLoader.showNativeAd. It then
 * lets the main looper deliver the ad SDK answers and counts the activities the host started. That
 * count proves the target opens exactly once, whether the ad shows, fails, times out or answers
 * late. The failLoads switches on the SDK classes make their loads fail. The flows keep their
 * state in static fields, so setUp clears that state before each test and tearDown leaves the
 * switches off.
 */
package ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_FirstActivity;
import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity.VG_SettingActivity;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import config.AdConfig;
import prefs.AdPrefs;

@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

    /**
     * Plain activity that launches the target; its shadow records every activity it starts.
     */
    private Activity host;
    private FrameLayout frame;

    @After
    public void tearDown() {
        // Later test classes run in the same JVM: leave them no config and loads that succeed.
        InterstitialLauncher.adConfig = null;
        InterstitialAd.failLoads = false;
        AdLoader.failLoads = false;
        MaxInterstitialAd.failLoads = false;
        MaxNativeAdLoader.failLoads = false;
        UnityAds.failLoads = false;
    }

    @Before
    public void setUp() {
        InterstitialLauncher.adConfig = null;
        // Cancelled first so that a 30 s timer left by an earlier test cannot fire inside this
        // one.
        AdPrefs.cancelLoadTimer();
        AdPrefs.handled = false;
        AdPrefs.unityLoading = false;
        // -1 is the start value; with it the first native call uses al-nat1, as
        // nativeAdsRotateNetworksAndApplovinUnits expects.
        AdPrefs.nativeIndex = -1;
        // Empty caches, so a test that expects nothing cached really starts with nothing.
        PreloadManager.googleInterstitial = null;
        PreloadManager.applovinInterstitial = null;
        PreloadManager.unityAdLoaded = false;
        NativeAdLoader.nativeAd = null;
        InterstitialAd.failLoads = false;
        AdLoader.failLoads = false;
        MaxInterstitialAd.failLoads = false;
        MaxNativeAdLoader.failLoads = false;
        UnityAds.failLoads = false;
        host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        frame = new FrameLayout(host);
        root.addView(frame);
        host.setContentView(root);
    }

    /** A config whose fullscreen ads run on every call with the given order, fallbacks, preload flag. */
    private static AdConfig config(String order, String fail, String preload) {
        AdConfig c = new AdConfig();
        // Priority 1 puts an ad on every call; a test that needs another value sets it on the
        // returned object.
        c.priority = 1;
        c.positionOrder = order;
        c.interstitialMapping = fail;
        c.advanceLoad = preload;
        c.googleInterstitialId = "g-int";
        c.applovinInterstitialId = "al-int";
        c.unityGameId = "1234";
        c.unityPlacementId = "Interstitial_Android";
        c.nativeEnabled = true;
        c.nativePositions = "google,applovin";
        // Each native network falls back to the other.
        c.nativeMapping = "google-applovin,applovin-google";
        c.nativeOrder = "al-nat1,al-nat2";
        c.googleNativeId = "g-nat";
        // The same object is returned, so a caller's later changes to it reach the flows at once.
        InterstitialLauncher.adConfig = c;
        return c;
    }

    private void show() {
        // VG_FirstActivity only serves as a target whose start can be counted.
        InterstitialLauncher.showFullscreenAd(host, new Intent(host, VG_FirstActivity.class));
    }

    /** Targets opened since the last call. */
    private int opened() {
        int n = 0;
        // Drains the queue of started intents, so each call counts only the starts since the
        // previous one.
        while (shadowOf(host).getNextStartedActivity() != null) {
            n++;
        }
        return n;
    }

    private void idle() {
        // Runs what is due on the main looper without moving the clock, so posted SDK answers
        // arrive but 30 s timers do not fire.
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the answers, then lets every 30 s timer run out: the target opens once, after the ad. */
    private void assertOpensOnceAfterAd(String what) {
        assertEquals(what + ": opened before the ad", 0, opened());
        idle();
        assertEquals(what, 1, opened());
        // 31 s moves the clock past the 30 s timeout, so a timer still armed would fire here and
        // show up as a second open.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(what + ": opened again by a timer", 0, opened());
    }

    @Test
    public void priorityCounterShowsAnAdEveryPriorityCalls() {
        // With priority 3, calls 3 and 6 show an ad and the other four open the target at once.
        config("google", "", "0").priority = 3;
        for (int call = 1; call <= 6; call++) {
            show();
            if (call % 3 == 0) {
                assertOpensOnceAfterAd("call " + call);
            } else {
                assertEquals("call " + call + " opens at once", 1, opened());
            }
        }
        // A counter left above the priority starts over with no ad.
        AdPrefs.putInt(host, "FULLSCREEN_AD_PRIORITY", 7);
        show();
        assertEquals(1, opened());
        assertEquals(0, AdPrefs.getInt(host, "FULLSCREEN_AD_PRIORITY"));
        // Priority 0: never an ad.
        InterstitialLauncher.adConfig.priority = 0;
        show();
        show();
        assertEquals(2, opened());
    }

    @Test
    public void onDemandAdOfEachNetworkIsShownThenTargetOpensOnce() {
        config("google,applovin,unity", "", "0");
        // Round robin over MainSeq: each call loads the next network under its own timeout.
        Class<?>[] timers = {DialogGoogleTimer.class, DialogApplovinTimer.class};
        for (int call = 0; call < 3; call++) {
            show();
            // Call 0 loads Google under a DialogGoogleTimer and call 1 loads Applovin under a
            // DialogApplovinTimer; call 2, Unity, is checked through unityLoading instead.
            assertTrue(call == 2 ? AdPrefs.unityLoading : timers[call].isInstance(AdPrefs.loadTimer));
            assertOpensOnceAfterAd("call " + call);
        }
        // A network without an ad unit id opens the target at once.
        config("applovin", "", "0").applovinInterstitialId = null;
        show();
        assertEquals("no applovin id", 1, opened());
    }

    @Test
    public void failedOnDemandLoadFallsBackByMainSeqFailAndOpensTargetOnce() {
        // Every network falls back to the next one, in a cycle.
        String fail = "google-applovin,applovin-unity,unity-google";
        for (String network : new String[]{"google", "applovin", "unity"}) {
            // Only the network under test fails, so its fallback can load and show.
            InterstitialAd.failLoads = network.equals("google");
            MaxInterstitialAd.failLoads = network.equals("applovin");
            UnityAds.failLoads = network.equals("unity");
            // Cleared each round so the assertSame below proves this round's hand-off.
            InterstitialLoader.activity = null;
            config(network, fail, "0");
            show();
            assertOpensOnceAfterAd(network + " failing");
            assertSame(network + " hands off to InterstitialLoader", host, InterstitialLoader.activity);
        }
        // The fallback fails too, or there is none, or it has no id: the target still opens once.
        InterstitialAd.failLoads = true;
        MaxInterstitialAd.failLoads = true;
        config("google", fail, "0");
        show();
        assertOpensOnceAfterAd("both failing");
        config("google", "", "0");
        show();
        assertOpensOnceAfterAd("no fallback");
        // An empty and a null fallback id must both count as missing.
        config("google", fail, "0").applovinInterstitialId = "";
        show();
        assertOpensOnceAfterAd("fallback without id");
        config("google", fail, "0").applovinInterstitialId = null;
        show();
        assertOpensOnceAfterAd("fallback with no id");
    }

    @Test
    public void loadFailingAfterTheTimeoutOpensNothingMore() {
        // Unity initialised, so its loads run under a timer too.
        config("", "", "0");
        UnityAds.initialize(host, "1234", false, new UnityInitListener(host, null));
        // Lets the initialisation answer arrive before any load starts.
        idle();
        InterstitialAd.failLoads = true;
        MaxInterstitialAd.failLoads = true;
        UnityAds.failLoads = true;
        // "google", "applovin": the on-demand loads; "-x": InterstitialLoader's own load of x. The
        // timeout runs out first, then the failure answers.
        for (String network : new String[]{"google", "applovin", "-google", "-applovin", "-unity"}) {
            if (network.startsWith("-")) {
                // The mapping late-x makes InterstitialLoader load x for the key "late"; for
                // example, "late-google" loads Google.
                config("", "late" + network, "0");
                InterstitialLoader.load(host, new Intent(host, VG_FirstActivity.class), "late");
            } else {
                config(network, "", "0");
                show();
            }
            // Ends the timeout by hand without moving the clock, so the failure answer is still
            // waiting in the looper.
            AdPrefs.loadTimer.onFinish();
            assertEquals(network + ": timeout", 1, opened());
            // Now the failure arrives after the timeout has already opened the target; it must
            // open nothing more.
            idle();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
            assertEquals(network + ": opened again by the late failure", 0, opened());
        }
    }

    @Test
    public void preloadShowsTheCachedAdOrLoadsOnDemandWhenNothingIsCached() {
        config("google", "google-applovin", "1");
        show();
        // Nothing is cached yet, so the ad is loaded on demand and the target still opens once.
        assertOpensOnceAfterAd("nothing cached");
        assertNotNull("preloaded meanwhile", PreloadManager.googleInterstitial);
        show();
        // The ad cached during the first call is shown now.
        assertOpensOnceAfterAd("cached");
        assertNotNull("next one preloaded", PreloadManager.googleInterstitial);
    }

    @Test
    public void preloadedUnityAdIsReloadedAfterItIsShown() {
        config("unity", "", "1").unityPlacementId = "Preload_Unity";
        PreloadManager.preloadAd(host);
        idle();
        assertTrue(PreloadManager.unityAdLoaded);
        for (int call = 1; call <= 2; call++) {
            // Two rounds prove the shown ad is replaced by a fresh one before the second call.
            show();
            assertOpensOnceAfterAd("call " + call);
        }
        // A cached ad that fails to show still opens the target.
        InterstitialLauncher.adConfig.unityPlacementId = "Not_Loaded";
        show();
        assertOpensOnceAfterAd("show failing");
    }

    @Test
    public void nativeAdsRotateNetworksAndApplovinUnits() {
        config("", "", "0");
        String[] units = {"al-nat1", "al-nat2", "al-nat1"};
        for (int call = 0; call < 3; call++) {
            // false asks for the small layout, which has no media view.
            NativeAdLoader.showNativeAd(host, frame, false);
            idle();
            // The unit id advances on Google calls too: al-nat1, al-nat2, then back to al-nat1
            // after the two ids.
            assertEquals(units[call], NativeAdLoader.applovinAdUnitId);
            assertEquals(1, frame.getChildCount());
            assertEquals(View.VISIBLE, frame.getVisibility());
            View ad = frame.getChildAt(0);
            // NativeSeq "google,applovin" alternates: Google on calls 0 and 2, Applovin on call 1.
            assertTrue("call " + call, call == 1 ? ad instanceof MaxNativeAdView : ad instanceof NativeAdView);
            assertNull("a small ad has no media", ad.findViewById(R.id.ad_media));
        }
        // The big Google ad binds its views too.
        AdPrefs.putInt(host, "NATIVE_AD_POSITION", 0);
        NativeAdLoader.showNativeAd(host, frame, true);
        idle();
        NativeAdView ad = (NativeAdView) frame.getChildAt(0);
        // The big Google layout binds its call-to-action text and a media view.
        assertEquals("Open", ((android.widget.Button) ad.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertNotNull("big ad has its media", ad.getMediaView());
    }

    @Test
    public void failedNativeLoadFallsBackByNativeSeqFailOrHidesTheFrame() {
        config("", "", "0");
        // Google fails, so NativeSeqFail hands the load to Applovin.
        AdLoader.failLoads = true;
        NativeAdLoader.showNativeAd(host, frame, false);
        idle();
        assertTrue(frame.getChildAt(0) instanceof MaxNativeAdView);

        MaxNativeAdLoader.failLoads = true;
        frame.removeAllViews();
        // Both networks now fail; starting again from Google, the frame ends up hidden.
        AdPrefs.putInt(host, "NATIVE_AD_POSITION", 0);
        NativeAdLoader.showNativeAd(host, frame, false);
        idle();
        assertEquals(View.GONE, frame.getVisibility());

        // Shown again so the next assertion proves the disabled check hides it.
        frame.setVisibility(View.VISIBLE);
        InterstitialLauncher.adConfig.nativeEnabled = false;
        // No idle here: with natives off, the frame is hidden during the call.
        NativeAdLoader.showNativeAd(host, frame, false);
        assertEquals("natives off", View.GONE, frame.getVisibility());
    }

    @Test
    public void screenWithoutConfigNeitherCrashesNorStalls() {
        // setUp left no config; the settings screen must still start and hide its native banner.
        VG_SettingActivity screen = Robolectric.buildActivity(VG_SettingActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, screen.findViewById(R.id.ad_nativebanner).getVisibility());
        InterstitialLauncher.showFullscreenAd(screen, new Intent(screen, VG_FirstActivity.class));
        assertNotNull(shadowOf(screen).getNextStartedActivity());
        PreloadManager.preloadAd(screen);
        // Neither call may throw without a config, and the load still opens the target.
        InterstitialLoader.load(screen, new Intent(screen, VG_FirstActivity.class), "google");
        assertNotNull(shadowOf(screen).getNextStartedActivity());
    }
}
