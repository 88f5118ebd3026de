/*
 * Inflates the native ad layout into itself and fills its three text views from one native ad.
 */
package com.quick.adsmodule.alladsmodule.AdsManagers.TapdaqAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quick.adsmodule.alladsmodule.R;
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd;

/**
 * Shows a native ad's title, body and call to action.
 */
public class TapdaqNativeAdLayout extends FrameLayout {

    public TapdaqNativeAdLayout(Context context) {
        super(context);
        // attachToRoot set to true makes the inflated views children of this FrameLayout, so
        // findViewById in populate finds them.
        LayoutInflater.from(context).inflate(R.layout.tapdaq_native_ad, this, true);
    }

    /**
     * The layout must contain the three TextView ids. Calling populate again overwrites the texts.
     */
    public void populate(TDMediatedNativeAd ad) {
        ((TextView) findViewById(R.id.native_title)).setText(ad.getTitle());
        ((TextView) findViewById(R.id.native_body)).setText(ad.getBody());
        ((TextView) findViewById(R.id.native_cta)).setText(ad.getCallToAction());
    }
}
