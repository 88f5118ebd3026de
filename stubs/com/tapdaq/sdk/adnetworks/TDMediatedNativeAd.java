// Stand-in for the Tapdaq ad SDK (not served; an ad service): a native ad whose texts name its
// placement.
package com.tapdaq.sdk.adnetworks;

public class TDMediatedNativeAd {
    private final String placement;

    public TDMediatedNativeAd(String placement) {
        this.placement = placement;
    }

    public String getTitle() {
        return "Ad: " + placement;
    }

    public String getBody() {
        return "A sample native ad for the placement " + placement;
    }

    public String getCallToAction() {
        return "Open";
    }
}
