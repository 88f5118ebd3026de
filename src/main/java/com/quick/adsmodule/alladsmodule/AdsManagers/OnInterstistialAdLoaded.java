/*
 * Callback for an interstitial's outcome: closed after showing, or failed.
 */
package com.quick.adsmodule.alladsmodule.AdsManagers;

public interface OnInterstistialAdLoaded {
    void  onAdClosed();
    void  onAdFailed();
}
