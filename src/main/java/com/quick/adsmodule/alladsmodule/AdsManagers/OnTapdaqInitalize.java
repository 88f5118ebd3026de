/*
 * Two-outcome callback: initialization completed, or initialization failed.
 */
package com.quick.adsmodule.alladsmodule.AdsManagers;

public interface OnTapdaqInitalize {
    void  onAdInitalize();
    void  onAdFailed();
}
