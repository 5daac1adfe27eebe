// Stand-in for the AppLovin MAX SDK, which no registry serves: a plain stand-in that lets the ads code run.
// Loads answer on the main thread, success by default; MaxInterstitialAd.failLoads / MaxNativeAdLoader.failLoads
// (set by tests only) make loads fail. No network.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A plain native ad view: a title and a call-to-action button. */
public class MaxNativeAdView extends FrameLayout {
    private final LinearLayout mainView;
    private final Button callToActionButton;

    public MaxNativeAdView(Context context) {
        super(context);
        mainView = new LinearLayout(context);
        mainView.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText("Ad");
        callToActionButton = new Button(context);
        callToActionButton.setText("Open");
        mainView.addView(title);
        mainView.addView(callToActionButton);
        addView(mainView);
    }

    public android.view.View getMainView() {
        return mainView;
    }

    public Button getCallToActionButton() {
        return callToActionButton;
    }
}
