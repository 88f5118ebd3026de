/*
 * Offers the network check under a second name and answers exactly as AdsManager.isConnected does.
 */
package com.veltatia.girlvideocall.SplashExit.Global;

import android.content.Context;

import com.quick.adsmodule.alladsmodule.AdsManagers.AdsManager;

public class S_Globals {

    public static boolean CheckNet(Context context) {
        return AdsManager.isConnected(context);
    }
}
