package ads;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeClickListener implements View.OnClickListener {

    public final NativeAdView adView;
    public final NativeAd nativeAd;

    /**
     * A tap anywhere on the ad clicks the call-to-action view when nativeAd.getCallToAction() is non-null, else
     * the headline view.
     */
    @Override
    public void onClick(View v) {
        if (nativeAd.getCallToAction() != null)
            adView.getCallToActionView().performClick();
        else
            adView.getHeadlineView().performClick();
    }

    public NativeClickListener(NativeAd nativeAd, NativeAdView adView) {
        this.nativeAd = nativeAd;
        this.adView = adView;
    }
}
