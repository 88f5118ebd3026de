/*
 * Holds module-wide settings as public static strings: two Play Store URL prefixes, each ending in
 * an "id=" query parameter, plus ad unit keys, on/off switches per ad network, and reel video
 * fields. Everything except the two URL prefixes is non-final, so any code can reassign these
 * values at runtime.
 */
package com.quick.adsmodule.alladsmodule.AdsManagers;

public class Constant {
    // Play Store urls
    public static final String DEV_PRE_URL = "https://play.google.com/store/apps/developer?id=";
    public static final String APP_BASE_URL = "https://play.google.com/store/apps/details?id=";

   //Admob Ads Key

    public static String adMobBannerKey = "";
    public static String adMobInterstitialKey ="";
    public static String adMobNativeKey = "";
    public static String adMobRewardedKey = "";

    /**
     * Switches are plain strings rather than booleans, and each one starts as "off".
     */
    public static String CHKADMOB_ON="off";




    //Facebook Ads Key

    public static String fB_BANNER_KEY = "";
    public static String fB_INTERSTITIAL_KEY = "";
    public static String fB_NATIVE_KEY ="";

    public static String CHKFB_ON="off";


    //Tapdaq Ads Key

    public static String adTapdaqBannerKey = "banner";
    public static String adTapdaqInterstitialKey = "interstitial";
    public static String adTapdaqNativeKey = "native";

    public static String TAPDAQ_APP_ID = "";
    public static String TAPDAQ_CLIENT_KEY ="";

    public static String CHKTAPDAQ_BANNER="off";
    public static String CHKTAPDAQ_INTERSTITIAL="off";
    public static String CHKTAPDAQ_NATIVE="off";


    public static String REEL_VIDEO="off";
    public static String REEL_VIDEO_LINK="";


}
