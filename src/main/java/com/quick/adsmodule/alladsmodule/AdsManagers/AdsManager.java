/*
 * Loads remote ad settings and then routes every ad request through TapdaqAdsManager. The
 * constructor stores the activity in a static field and listens on the node named by appKey. On
 * each update it copies the string children into Constant, builds a TapdaqAdsManager from them,
 * preloads the dialog native ad, and only then reports onAdInitalize. The static display and GoTo
 * methods read the CHKTAPDAQ_* switches when they are called, so a call made before the first
 * update uses whatever Constant holds at that moment. dialogNativeAd is shared state: the load
 * callback writes it and the dialog display reads it.
 */
package com.quick.adsmodule.alladsmodule.AdsManagers;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quick.adsmodule.alladsmodule.AdsManagers.TapdaqAds.TapdaqAdsManager;
import com.quick.adsmodule.alladsmodule.AdsManagers.TapdaqAds.TapdaqNativeAdLayout;
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd;

/**
 * Entry point of the ads module: reads the app's node of the database into Constant, starts
 * Tapdaq with those keys, and shows each kind of ad when its CHKTAPDAQ_* switch is not "off".
 */
public class AdsManager {
    /**
     * Set by the constructor and read by isConnected(); the tests assign it directly.
     */
    public static Activity activity;
    /**
     * Written only by the load callback in LoadAMNativeAdsDialog and read by
     * DisplaAMNativeDialogAds. It stays null until the first native load calls back, so a dialog
     * opened before that shows no ad.
     */
    private static TDMediatedNativeAd dialogNativeAd;

    public AdsManager(Activity activity, String appKey, OnTapdaqInitalize onTapdaqInitalize) {
        AdsManager.activity = activity;
        // addValueEventListener keeps listening, so this callback runs for the current value and
        // again on every later change of the node. Each run builds a new TapdaqAdsManager and
        // reports onAdInitalize again.
        FirebaseDatabase.getInstance().getReference(appKey).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A node that does not exist reports failure and leaves every Constant field as it
                // was.
                if (!dataSnapshot.exists()) {
                    onTapdaqInitalize.onAdFailed();
                    return;
                }
                // A key that is missing keeps the field's default.
                Constant.TAPDAQ_APP_ID = read(dataSnapshot, "TAPDAQ_APP_ID", Constant.TAPDAQ_APP_ID);
                Constant.TAPDAQ_CLIENT_KEY = read(dataSnapshot, "TAPDAQ_CLIENT_KEY", Constant.TAPDAQ_CLIENT_KEY);
                Constant.adTapdaqBannerKey = read(dataSnapshot, "adTapdaqBannerKey", Constant.adTapdaqBannerKey);
                Constant.adTapdaqInterstitialKey = read(dataSnapshot, "adTapdaqInterstitialKey", Constant.adTapdaqInterstitialKey);
                Constant.adTapdaqNativeKey = read(dataSnapshot, "adTapdaqNativeKey", Constant.adTapdaqNativeKey);
                Constant.CHKTAPDAQ_BANNER = read(dataSnapshot, "CHKTAPDAQ_BANNER", Constant.CHKTAPDAQ_BANNER);
                Constant.CHKTAPDAQ_INTERSTITIAL = read(dataSnapshot, "CHKTAPDAQ_INTERSTITIAL", Constant.CHKTAPDAQ_INTERSTITIAL);
                Constant.CHKTAPDAQ_NATIVE = read(dataSnapshot, "CHKTAPDAQ_NATIVE", Constant.CHKTAPDAQ_NATIVE);
                Constant.REEL_VIDEO = read(dataSnapshot, "REEL_VIDEO", Constant.REEL_VIDEO);
                Constant.REEL_VIDEO_LINK = read(dataSnapshot, "REEL_VIDEO_LINK", Constant.REEL_VIDEO_LINK);

                // Built only after all Constant fields are updated, so the keys passed in are the
                // fresh ones.
                new TapdaqAdsManager(activity, Constant.TAPDAQ_APP_ID, Constant.TAPDAQ_CLIENT_KEY,
                        Constant.adTapdaqBannerKey, Constant.adTapdaqInterstitialKey, Constant.adTapdaqNativeKey);
                // Preloading here readies an ad for the exit dialog before it opens;
                // LoadAMNativeAdsDialog skips the load when CHKTAPDAQ_NATIVE is off.
                LoadAMNativeAdsDialog(activity);
                // Called last, so a listener that moves on to the next screen finds the settings
                // already applied.
                onTapdaqInitalize.onAdInitalize();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Covers a read that the database refuses or cannot finish; nothing in Constant
                // changes.
                onTapdaqInitalize.onAdFailed();
            }
        });
    }

    /**
     * Falls back only when the child is missing. For example, a node holding only TAPDAQ_APP_ID
     * changes that field, and every other call returns the field's current value unchanged.
     */
    private static String read(DataSnapshot dataSnapshot, String key, String defaultValue) {
        String value = dataSnapshot.child(key).getValue(String.class);
        return value == null ? defaultValue : value;
    }

    /**
     * Uses the activity saved by the constructor, so that constructor must have run or
     * AdsManager.activity must have been set.
     */
    public static boolean isConnected() {
        return isConnected(activity);
    }

    /** Whether the active network is connected; S_Globals.CheckNet asks the same. */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the null check turns
        // that into false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void AMGoToNextActivity(Activity activity, OnInterstistialAdLoaded onInterstistialAdLoaded) {
        // The switch is compared case-insensitively with off, so any other value counts as on.
        // When it is off, the caller still gets onAdFailed at once and can move on without a
        // spinner.
        if (!Constant.CHKTAPDAQ_INTERSTITIAL.equalsIgnoreCase("off")) {
            TapdaqAdsManager.ShowTapdaqInterstitial(activity, onInterstistialAdLoaded);
        } else {
            onInterstistialAdLoaded.onAdFailed();
        }
    }

    public static void DisplayAMBanner(Activity activity, FrameLayout frameLayout) {
        // When switched off, nothing happens and the container keeps its current children. The
        // tests expect repeated calls to add the banner only once.
        if (!Constant.CHKTAPDAQ_BANNER.equalsIgnoreCase("off")) {
            TapdaqAdsManager.ShowTapdaqBanner(activity, frameLayout);
        }
    }

    public static void DisplayAMNative(Activity activity, FrameLayout frameLayout) {
        if (!Constant.CHKTAPDAQ_NATIVE.equalsIgnoreCase("off")) {
            TapdaqAdsManager.ShowTapdaqNative(activity, frameLayout);
        }
    }

    /** Loads the native ad that the dialogs show; it is kept until the next one arrives. */
    public static void LoadAMNativeAdsDialog(Activity activity) {
        // The callback may arrive later; until it does, dialogNativeAd keeps the previous ad, or
        // null.
        if (!Constant.CHKTAPDAQ_NATIVE.equalsIgnoreCase("off")) {
            TapdaqAdsManager.ShowTapdaqNativeDialog(activity, new OnNativeAdLoaded() {
                @Override
                public void onAdLoaded(Object object) {
                    dialogNativeAd = (TDMediatedNativeAd) object;
                }
            });
        }
    }

    public static void DisplaAMNativeDialogAds(Activity activity, FrameLayout frameLayout) {
        // With no loaded ad, the container is left untouched and keeps any views it already has.
        if (dialogNativeAd != null) {
            TapdaqNativeAdLayout adLayout = new TapdaqNativeAdLayout(activity);
            // The same ad object fills a new layout on every call, so several dialogs can show it
            // in turn.
            adLayout.populate(dialogNativeAd);
            // Clearing first means a second call swaps the ad instead of stacking another one.
            frameLayout.removeAllViews();
            frameLayout.addView(adLayout);
        }
    }
}
