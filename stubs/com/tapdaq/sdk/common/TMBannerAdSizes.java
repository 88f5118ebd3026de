// Stand-in for the Tapdaq ad SDK (not served; an ad service): banner sizes.
package com.tapdaq.sdk.common;

public class TMBannerAdSizes {
    public static final TMBannerAdSizes SMART = new TMBannerAdSizes();
}
