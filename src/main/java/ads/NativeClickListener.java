package ads;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeClickListener implements View.OnClickListener {

    public final NativeAdView adView;
    public final l4.b_2 nativeAd;

    /**
     * A tap anywhere on the ad clicks the call-to-action view when nativeAd.c() is non-null, else
     * the headline view.
     */
    @Override
    public void onClick(View v) {
        if (nativeAd.c() != null)
            adView.getCallToActionView().performClick();
        else
            adView.getHeadlineView().performClick();
    }

    public NativeClickListener(l4.b_2 nativeAd, NativeAdView adView) {
        this.nativeAd = nativeAd;
        this.adView = adView;
    }
}
