/*
 * Callback that receives a loaded native ad, passed untyped as Object.
 */
package com.quick.adsmodule.alladsmodule.AdsManagers;

public interface OnNativeAdLoaded {

    void  onAdLoaded(Object object);
}
