package config;

/**
 * The remote ad config, filled by VG_SplashActivity from AdsResponse.txt and read by the ads code
 * through InterstitialLauncher.adConfig. Strings default to "" and priority to 0 (no fullscreen
 * ad); showing natives stays off unless the config turns it on.
 */
public class AdConfig {
    // Priority: one fullscreen ad every "priority" calls.
    public int priority = 0;
    // MainSeq: networks rotated for the fullscreen ad, e.g. "google,applovin,unity".
    public String positionOrder = "";
    // MainSeqFail: key-target pairs naming the network to try after one fails.
    public String interstitialMapping = "";
    // LoadPreload: "1" selects the preloaded-ad path.
    public String advanceLoad = "";
    // ShowNative
    public boolean nativeEnabled = false;
    // NativeSeq: networks rotated for native ads.
    public String nativePositions = "";
    // NativeSeqFail: key-target pairs for a failed native load.
    public String nativeMapping = "";
    // ApplovinNativeTemplateID: comma list of Applovin native unit ids.
    public String nativeOrder = "";
    public String googleInterstitialId = "";
    public String googleNativeId = "";
    public String unityGameId = "";
    // UnityInterstitialID
    public String unityPlacementId = "";
    public String unityRewardedId = "";
    public String applovinInterstitialId = "";
}
