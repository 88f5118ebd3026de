// Stand-in for the Tapdaq ad SDK (not served; an ad service): an empty banner view.
package com.tapdaq.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListenerBase;

public class TMBannerAdView extends View {

    public TMBannerAdView(Context context) {
        super(context);
    }

    /**
     * Reports before returning and draws nothing; the real banner fetches an ad over the network.
     */
    public void load(Activity activity, String placement, TMBannerAdSizes size, TMAdListenerBase listener) {
        TMAdError error = Tapdaq.loadError(placement);
        if (error != null) {
            listener.didFailToLoad(error);
        } else {
            listener.didLoad();
        }
    }
}
