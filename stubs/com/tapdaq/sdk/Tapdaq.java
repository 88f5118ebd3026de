// Stand-in for the Tapdaq ad SDK (not served; an ad service). It serves no real ads: once it is
// initialised with an app id and a client key, every load of a named placement succeeds at once
// and a shown video closes at once; before that, or for an empty placement, loads fail. A video
// can't be shown over an activity that is finishing.
package com.tapdaq.sdk;

import android.app.Activity;

import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd;
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAdOptions;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListenerBase;
import com.tapdaq.sdk.listeners.TMInitListener;

public class Tapdaq {
    private static final Tapdaq INSTANCE = new Tapdaq();
    private final TapdaqConfig config = new TapdaqConfig();
    private boolean initialised;

    public static Tapdaq getInstance() {
        return INSTANCE;
    }

    public TapdaqConfig config() {
        return config;
    }

    /**
     * Decides at once from the ids alone and ignores the config; the real SDK contacts its servers
     * before it calls back.
     */
    public void initialize(Activity activity, String appId, String clientKey, TapdaqConfig config, TMInitListener listener) {
        initialised = appId != null && !appId.isEmpty() && clientKey != null && !clientKey.isEmpty();
        if (initialised) {
            listener.didInitialise();
        } else {
            listener.didFailToInitialise(new TMAdError(1, "Missing app id or client key"));
        }
    }

    /** Null when the placement can be served, else the error that a load reports. */
    static TMAdError loadError(String placement) {
        if (!INSTANCE.initialised) {
            return new TMAdError(2, "Tapdaq is not initialised");
        }
        if (placement == null || placement.isEmpty()) {
            return new TMAdError(3, "No placement given");
        }
        return null;
    }

    public void loadVideo(Activity activity, String placement, TMAdListenerBase listener) {
        TMAdError error = loadError(placement);
        if (error != null) {
            listener.didFailToLoad(error);
        } else {
            listener.didLoad();
        }
    }

    /**
     * Ignores the placement and whether a video was loaded; the real SDK can show only a loaded
     * ad.
     */
    public void showVideo(Activity activity, String placement, TMAdListenerBase listener) {
        if (activity.isFinishing()) {
            listener.didFailToDisplay(new TMAdError(4, "The activity is finishing"));
            return;
        }
        listener.willDisplay();
        listener.didDisplay();
        listener.didClose();
    }

    public void loadMediatedNativeAd(Activity activity, String placement, TDMediatedNativeAdOptions options, TMAdListenerBase listener) {
        TMAdError error = loadError(placement);
        if (error != null) {
            listener.didFailToLoad(error);
        } else {
            listener.didLoad(new TDMediatedNativeAd(placement));
        }
    }
}
