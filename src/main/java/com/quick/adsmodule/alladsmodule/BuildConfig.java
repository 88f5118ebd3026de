package com.quick.adsmodule.alladsmodule;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.quick.adsmodule.alladsmodule";
  public static final String BUILD_TYPE = "release";

  public static final String Tapdaq_BANNER_KEY = "banner";

  public static final String Tapdaq_INTERSTITIAL_KEY = "interstitial";

  public static final String Tapdaq_NATIVE_KEY = "native";

  public static final String DEV_NAME = "Example Apps Studio";
}
