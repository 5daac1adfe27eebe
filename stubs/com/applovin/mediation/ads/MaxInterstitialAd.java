// Stand-in for the AppLovin MAX SDK, which no registry serves: a plain stand-in that lets the ads code run.
// Loads answer on the main thread, success by default; MaxInterstitialAd.failLoads / MaxNativeAdLoader.failLoads
// (set by tests only) make loads fail. No network.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd implements MaxAd {
    /** Tests only: makes every load report a failure. */
    public static boolean failLoads;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fail = failLoads;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onAdLoadFailed(adUnitId, new Error(204, "No fill"));
                } else {
                    ready = true;
                    listener.onAdLoaded(MaxInterstitialAd.this);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Reports a loaded ad shown, then hidden; an ad not loaded fails to display. */
    public void showAd() {
        final boolean wasReady = ready;
        ready = false;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (wasReady) {
                    listener.onAdDisplayed(MaxInterstitialAd.this);
                    listener.onAdHidden(MaxInterstitialAd.this);
                } else {
                    listener.onAdDisplayFailed(MaxInterstitialAd.this, new Error(-23, "Ad not ready"));
                }
            }
        });
    }

    public void destroy() {
        ready = false;
    }

    public static final class Error implements MaxError {
        private final int code;
        private final String message;

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public int getCode() {
            return code;
        }
    }
}
