/*
 * Fills a FrameLayout with a native ad from Google or Applovin. showNativeAd advances a rotating
 * Applovin unit id, picks the network from a stored rotation over nativePositions, and calls
 * loadGoogle or loadApplovin; either loader calls loadFallback on failure, which maps the failed
 * network to another through nativeMapping and retries with an empty network name. The unit ids
 * chosen by showNativeAd sit in static fields that loadFallback reuses, and nativeAd holds the
 * last Applovin ad so it can be destroyed when a new one arrives. The container is hidden whenever
 * no network is chosen or the Google id is blank.
 */
package ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

import java.util.ArrayList;

import prefs.AdPrefs;

//Native Google/Applovin Ad Showing/Loading
public final class NativeAdLoader {

    /**
     * Last Applovin native ad shown through loadApplovin, shared by all containers; each newly
     * loaded ad destroys and replaces it.
     */
    public static MaxAd nativeAd;
    /**
     * Set by showNativeAd on each call and read again by loadFallback, so a fallback uses the ids
     * of the most recent showNativeAd call.
     */
    public static String applovinAdUnitId = "";
    public static String googleAdUnitId = "";

    // Applovin native ad load
    public static void loadApplovin(final FrameLayout layout, final Activity activity, String applovinAdUnitId, final boolean big, final String network) {
        Log.e("-->", "loadPreloadApplovin:Native 11" + applovinAdUnitId.trim());
        // A blank id returns without loading and leaves the layout's visibility as it was.
        if (applovinAdUnitId.trim().length() > 0) {
            final MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(applovinAdUnitId, activity);
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {

                @Override

                public final void onNativeAdLoaded(MaxNativeAdView adView, MaxAd ad) {
                    Log.e("-->", "onNativeAdLoaded:ApplovinNative");
                    adView.getMainView().setBackgroundColor(activity.getResources().getColor(R.color.white));
                    adView.getCallToActionButton().setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                    // The previous ad is destroyed before the new one takes its place, so at most
                    // one Applovin native ad is held at a time.
                    if (nativeAd != null) {
                        nativeAdLoader.destroy(nativeAd);
                    }
                    nativeAd = ad;
                    layout.setBackgroundColor(Color.WHITE);
                    layout.setVisibility(View.VISIBLE);
                    // The container takes the full width and a fixed height from the
                    // native_small_height or native_big_height dimension, chosen by big.
                    int height;
                    if (!big) {
                        height = activity.getResources().getDimensionPixelSize(R.dimen.native_small_height);
                    } else {
                        height = activity.getResources().getDimensionPixelSize(R.dimen.native_big_height);
                    }

                    layout.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    layout.getLayoutParams().height = height;
                    // Clearing first keeps a single ad view in the container after repeated loads.
                    layout.removeAllViews();
                    Log.e("-->", "onNativeAdLoaded: " + adView);
                    layout.addView(adView);

                }


                @Override
                public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    Log.e("-->", "onNativeAdLoadFailed: ApplovinNative" + error.getMessage());
                    // Passes the network this load was made for, so loadFallback can map it to
                    // another network.
                    loadFallback(layout, activity, big, network);
                }

                @Override
                public final void onNativeAdClicked(MaxAd ad) {
                }
            });
            nativeAdLoader.loadAd();
        }
    }

    //google native ad load
    public static void loadGoogle(final FrameLayout layout, final Activity activity, final String adUnitId, final boolean big, final String network) {
        // A null or blank id hides the container without any request.
        if (adUnitId != null && adUnitId.trim().length() > 0) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);

            // Only logs a successful load; the view itself is built in the native ad listener
            // below.
            builder.withAdListener(new AdListener() {
                @Override
                public final void onAdLoaded() {
                    Log.e("NativeAdMethod", "onAdLoaded: ");
                }
            });
            NativeAd.OnNativeAdLoadedListener listener = new NativeAd.OnNativeAdLoadedListener() {

                @Override
                public final void onNativeAdLoaded(NativeAd nativeAd) {
                    // The container is made visible before the view is built; the view is added at
                    // the end of this method.
                    layout.setVisibility(View.VISIBLE);
                    // Show the ad.
                    NativeAdView adView;

                    // A false big inflates the small layout and sets compactLayout; the optional
                    // views are registered and filled only when compactLayout is false.
                    if (!big) {
                        adView = (NativeAdView) activity.getLayoutInflater()
                                .inflate(R.layout.native_ad_layout_small, null);
                    } else {
                        adView = (NativeAdView) activity.getLayoutInflater()
                                .inflate(R.layout.native_ad_layout, null);
                    }
                    boolean compactLayout = !big;
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));

                    if (!compactLayout) {
                        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                        adView.setStoreView(adView.findViewById(R.id.ad_store));
                        adView.setPriceView(adView.findViewById(R.id.ad_price));
                        adView.setMediaView(adView.findViewById(R.id.ad_media));
                        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    }


                    // Each optional asset is set INVISIBLE when missing, which keeps its space so
                    // the big layout does not shift.
                    if (!compactLayout) {
                        if (nativeAd.getAdvertiser() == null) {
                            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                        } else {
                            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                            adView.getAdvertiserView().setVisibility(View.VISIBLE);
                        }


                        if (nativeAd.getStore() == null) {
                            adView.getStoreView().setVisibility(View.INVISIBLE);
                        } else {
                            adView.getStoreView().setVisibility(View.VISIBLE);
                            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                        }


                        if (nativeAd.getPrice() == null) {
                            adView.getPriceView().setVisibility(View.INVISIBLE);
                        } else {
                            adView.getPriceView().setVisibility(View.VISIBLE);
                            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                        }

                        // Set the star rating.
                        if (nativeAd.getStarRating() == null) {
                            adView.getStarRatingView().setVisibility(View.INVISIBLE);
                        } else {
                            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                            adView.getStarRatingView().setVisibility(View.VISIBLE);
                        }

                        // Media is only set for the big layout, since the small one registers no
                        // media view.
                        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                    }

                    // Set the headline.
                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

                    // Set the body.
                    if (nativeAd.getBody() == null) {
                        adView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                    }


                    // Set the call-to-action button text.
                    if (nativeAd.getCallToAction() == null) {
                        adView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    }


                    // Set the app icon.
                    // A missing icon is GONE rather than INVISIBLE, so it takes no space.
                    if (nativeAd.getIcon() == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }

                    // Set the native ad.
                    adView.setNativeAd(nativeAd);
                    // The view is filled and bound to the ad before it replaces whatever the
                    // container held.
                    layout.removeAllViews();
                    // Forward clicks on the whole view to the call-to-action or headline
                    adView.setOnClickListener(new NativeClickListener(nativeAd, adView));
                    layout.addView(adView);
                }
            };
            // This listener builds and attaches the ad view once the native ad arrives.
            builder.forNativeAd(listener);
            // Video assets start muted.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

            // on load failed
            builder.withAdListener(new AdListener() {
                // A failed request logs its code and message, then hands the failed network to
                // loadFallback.
                @Override
                public final void onAdFailedToLoad(LoadAdError adError) {
                    Log.e("-->", "onAdFailedToLoad: " + adError.getCode());
                    Log.e("-->", "onAdFailedToLoad: " + adError.getMessage());

                    // load fallback:
                    loadFallback(layout, activity, big, network);
                }
            });

            // build the loader and request an ad
            AdLoader adLoader = builder.build();
            // One request per call; the container keeps its current content until the ad arrives
            // or a fallback decides.
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    // Rotates the Applovin native unit and loads the next network from the configured positions
    public static void showNativeAd(final Activity activity, final FrameLayout layout, final boolean big) {
        // No config (e.g. a screen restored without passing the splash) hides the container.
        if (InterstitialLauncher.adConfig == null) {
            layout.setVisibility(View.GONE);
            return;
        }
        // nativeOrder is a comma-separated list of Applovin native unit ids, e.g. "idA,idB,idC".
        String[] nativeOrder = InterstitialLauncher.adConfig.nativeOrder.split(",");

        ArrayList<String> temp = new ArrayList<>();
        for (int i = 0; i < nativeOrder.length; i++) {
            temp.add(nativeOrder[i]);
        }
        // The index advances one per call and wraps at the last slot, e.g. with 3 ids 0, 1, 2, 0,
        // or beyond it once the list has shrunk. This runs before the enabled and network checks,
        // so it advances even when nothing is shown.
        if (AdPrefs.nativeIndex >= (temp.size() - 1)) {
            AdPrefs.nativeIndex = 0;
        } else {
            AdPrefs.nativeIndex = AdPrefs.nativeIndex + 1;
        }


        // E.g. with "idA,idB,idC" and a stored index of 2, the check above reset it to 0, so idA
        // is chosen here.
        applovinAdUnitId = temp.get(AdPrefs.nativeIndex);
        // The Google native id is resolved the same way on every call; it does not rotate.
        googleAdUnitId = AdPrefs.getGoogleAdUnitId(InterstitialLauncher.adConfig.googleNativeId);

        // Offline or with native ads disabled the container is hidden and no request is made.
        if (!InterstitialLauncher.isNetworkAvailable(activity) || (InterstitialLauncher.adConfig == null) || !InterstitialLauncher.adConfig.nativeEnabled) {
            layout.setVisibility(View.GONE);
        } else {
            String networkName = "";
            if (InterstitialLauncher.adConfig.nativeEnabled) {
                // nativePositions lists the networks in the order they take turns, e.g.
                // "google,applovin".
                String positions = InterstitialLauncher.adConfig.nativePositions.toLowerCase();
                if (positions != null && !positions.equals("")) {
                    String allPos[] = positions.split(",");
                    if (allPos != null && allPos.length > 0) {
                        // The turn counter is read and written through AdPrefs under
                        // NATIVE_AD_POSITION, shared by every call.
                        int currentPosition = AdPrefs.getInt(activity, "NATIVE_AD_POSITION");
                        // With positions "google,applovin": a stored 0 picks google and stores 1,
                        // a 1 picks applovin and stores 2, and a 2 is past the end so it picks
                        // google again and stores 1.
                        if (currentPosition < allPos.length) {
                            networkName = allPos[currentPosition];
                            AdPrefs.putInt(activity, "NATIVE_AD_POSITION", (currentPosition + 1));
                            networkName = networkName.toLowerCase().trim();

                        } else {
                            networkName = allPos[0];
                            AdPrefs.putInt(activity, "NATIVE_AD_POSITION", 1);
                            networkName = networkName.toLowerCase().trim();
                        }
                    }
                }
            }
            // Any name containing "google" loads Google, only exactly "applovin" loads Applovin,
            // and anything else, including an empty name, hides the container.
            if (networkName.contains("google")) {
                loadGoogle(layout, activity, googleAdUnitId, big, networkName);
            } else if (networkName.equals("applovin")) {
                if (applovinAdUnitId != null) {
                    loadApplovin(layout, activity, applovinAdUnitId, big, networkName);
                }
            } else {
                layout.setVisibility(View.GONE);
            }
        }
    }

    //fallback function for native fail cases
    public static void loadFallback(FrameLayout layout, Activity activity, boolean big, String network) {
        // Stays empty unless the failed network matches a mapping entry; an empty name hides the
        // container below.
        String networkName = "";
        // nativeMapping pairs a failed network with the one to try instead, e.g.
        // "google-applovin,applovin-google", parsed the same way as the interstitial mapping in
        // InterstitialLoader.load.
        if (InterstitialLauncher.adConfig != null && InterstitialLauncher.adConfig.nativeMapping != null &&
                InterstitialLauncher.adConfig.nativeMapping.length() > 0
        ) {

            String[] splittedText = InterstitialLauncher.adConfig.nativeMapping.split(",");
            if (splittedText != null) {
                for (int i = 0; i < splittedText.length; i++) {
                    String clickName = splittedText[i];
                    if (clickName != null && clickName.trim().length() > 1) {
                        String[] names = clickName.split("-");

                        if (names != null && names.length > 1) {
                            String itemName = names[0];
                            String mappingName = names[1];
                            // Both sides are trimmed and lowercased, so an entry " Google
                            // -Applovin" maps google to applovin.
                            if (itemName.toLowerCase().trim().equals(network.toLowerCase().trim())) {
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
            if (networkName.contains("google")) {
                // The retry passes an empty network, so if it fails too, loadFallback matches only
                // an entry with nothing before its dash, such as "-google"; otherwise the
                // container is hidden.
                loadGoogle(layout, activity, googleAdUnitId, big, "");
            } else if (networkName.contains("applovin")) {
                // Unlike showNativeAd, a fallback name only needs to contain "applovin".
                if (applovinAdUnitId != null) {
                    loadApplovin(layout, activity, applovinAdUnitId, big, "");
                }
            } else {
                // A failed network with no mapping hides the container.
                layout.setVisibility(View.GONE);
            }
        }
    }


}
