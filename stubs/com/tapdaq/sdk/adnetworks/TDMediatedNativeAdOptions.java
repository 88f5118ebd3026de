// Stand-in for the Tapdaq ad SDK (not served; an ad service): native ad options, none set.
package com.tapdaq.sdk.adnetworks;

public class TDMediatedNativeAdOptions {
}
