/*
 * Wraps the Tapdaq SDK in static calls for interstitial video, banner and native ads. The
 * constructor writes the activity and three placement names into static fields, then configures
 * and initializes the SDK. Every show method requests ads with those placement fields, so it uses
 * whatever the most recent constructor call stored. Both interstitial overloads share one static
 * CustomProgressBar, which is shown while a video loads. Results reach callers through
 * OnInterstistialAdLoaded or OnNativeAdLoaded, by starting a given activity, or as views added
 * straight into a caller's ViewGroup.
 */
package com.quick.adsmodule.alladsmodule.AdsManagers.TapdaqAds;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.quick.adsmodule.alladsmodule.AdsManagers.CustomProgressBar;
import com.quick.adsmodule.alladsmodule.AdsManagers.OnInterstistialAdLoaded;
import com.quick.adsmodule.alladsmodule.AdsManagers.OnNativeAdLoaded;
import com.tapdaq.sdk.STATUS;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.TapdaqConfig;
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd;
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAdOptions;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListenerBase;
import com.tapdaq.sdk.listeners.TMInitListener;

public class TapdaqAdsManager {
    /**
     * Placement names used for each ad request; every constructor call overwrites all three.
     */
    public static String BANNER="";
    public static String INTERSTITIAL="";
    public static String NATIVE="";
    /**
     * Spinner shown while an interstitial loads, shared by both ShowTapdaqInterstitial overloads.
     */
    public static CustomProgressBar progressBar;
    /**
     * Only the most recent banner view is kept; each ShowTapdaqBanner call replaces it.
     */
    private static TMBannerAdView tmBannerAdView;
    private static  Activity activity;

    /**
     * Stores the placements, then starts initialization; the app id and client key are forwarded
     * to the SDK and are not kept in any field.
     */
    public TapdaqAdsManager(Activity activity, String TAPDAQ_APP_ID, String TAPDAQ_CLIENT_KEY, String Banner, String  Interstisial, String Native) {
        TapdaqAdsManager.activity=activity;
        TapdaqAdsManager.BANNER=Banner;
        TapdaqAdsManager.INTERSTITIAL=Interstisial;
        TapdaqAdsManager.NATIVE=Native;

        TapdaqInitalize(activity,TAPDAQ_APP_ID,TAPDAQ_CLIENT_KEY);
    }

    /**
     * Sets the shared SDK config before initialize: ads reload automatically, the user is marked
     * as subject to GDPR with consent given, and the user is marked as not age-restricted. The
     * result goes to a new TapdaqInitListener.
     */
    private void TapdaqInitalize(Activity activity, String TAPDAQ_APP_ID, String TAPDAQ_CLIENT_KEY) {
        TapdaqConfig config = Tapdaq.getInstance().config();
        config.setAutoReloadAds(true);
        config.setUserSubjectToGdprStatus(STATUS.TRUE);
        config.setConsentStatus(STATUS.TRUE);
        config.setAgeRestrictedUserStatus(STATUS.FALSE);

        Tapdaq.getInstance().initialize(activity,TAPDAQ_APP_ID,TAPDAQ_CLIENT_KEY,config,new TapdaqInitListener());
    }

    /**
     * Logs the initialization result under the tag "msg"; neither outcome is reported to the
     * constructor's caller or to any callback.
     */
    public static class TapdaqInitListener extends TMInitListener {
        @Override
        public void didInitialise() {
            super.didInitialise();
            Log.w("msg","Initialise Sucess.......");
        }

        @Override
        public void didFailToInitialise(TMAdError error) {
            super.didFailToInitialise(error);
            Log.w("msg","Fail To Initialise "+error.getErrorMessage()+" Error Code "+error.getErrorCode());
        }
    }

    /**
     * Flow: show a spinner, load a video for INTERSTITIAL, then on load hide the spinner and show
     * the ad. The caller gets onAdClosed when the ad closes, and onAdFailed when loading or
     * displaying fails. Each call dismisses and replaces the static progressBar, and the listeners
     * dismiss whichever one is current.
     */
    public static void    ShowTapdaqInterstitial(Activity activity, OnInterstistialAdLoaded onInterstistialAdLoaded){
        if (progressBar!=null && progressBar.getDialog()!=null){
            progressBar.getDialog().dismiss();
        }
        progressBar =new CustomProgressBar();
        progressBar.show(activity);
        // On this loading listener only didLoad and the two failure methods do anything; the other
        // overrides are empty.
        Tapdaq.getInstance().loadVideo(activity, INTERSTITIAL, new TMAdListenerBase() {
            @Override
            public void didLoad() {
              // The spinner is closed before showVideo is called, so it is not left over the ad.
              if (progressBar.getDialog()!=null){
                  progressBar.getDialog().dismiss();
              }
                // This second listener covers the shown ad. Only its didClose, didFailToLoad and
                // didFailToDisplay reach the caller.
                Tapdaq.getInstance().showVideo(activity, INTERSTITIAL, new TMAdListenerBase() {
                    @Override
                    public void didClose() {
                        if (progressBar.getDialog()!=null){
                            progressBar.getDialog().dismiss();
                        }
                        onInterstistialAdLoaded.onAdClosed();
                    }

                    @Override
                    public void didFailToLoad(TMAdError tmAdError) {
                        // A load failure reported to the show listener is handled the same way as
                        // one from loadVideo: log it, dismiss the spinner, call onAdFailed.
                        Log.w("msg","Fail To Load Interstitial "+tmAdError.getErrorMessage());
                        if (progressBar.getDialog()!=null){
                            progressBar.getDialog().dismiss();
                        }
                        onInterstistialAdLoaded.onAdFailed();
                    }
                    @Override
                    public void didLoad() {
                    }

                    @Override
                    public void didRefresh() {
                    }

                    @Override
                    public void didFailToRefresh(TMAdError tmAdError) {
                    }

                    @Override
                    public void didFailToDisplay(TMAdError tmAdError) {
                        Log.w("msg","Fail To Display Interstitial "+tmAdError.getErrorMessage());
                        if (progressBar.getDialog()!=null){
                            progressBar.getDialog().dismiss();
                        }
                        onInterstistialAdLoaded.onAdFailed();
                    }

                    @Override
                    public void willDisplay() {
                    }

                    @Override
                    public void didDisplay() {
                    }

                    @Override
                    public void didClick() {
                    }

                    @Override
                    public void didLoad(TDMediatedNativeAd ad) {
                    }

                });
            }

            // A display failure at the load stage takes the same path as one at the show stage, so
            // the caller receives onAdFailed in either case.
            @Override
            public void didFailToDisplay(TMAdError tmAdError) {
                Log.w("msg","Fail To Display Interstitial "+tmAdError.getErrorMessage());
                if (progressBar.getDialog()!=null){
                    progressBar.getDialog().dismiss();
                }
                onInterstistialAdLoaded.onAdFailed();
            }

            @Override
            public void didFailToLoad(TMAdError tmAdError) {
                Log.w("msg","Fail To Load Interstitial "+tmAdError.getErrorMessage());
                if (progressBar.getDialog()!=null){
                    progressBar.getDialog().dismiss();
                }
                onInterstistialAdLoaded.onAdFailed();

            }
            @Override
            public void didClose() {
            }

            @Override
            public void didRefresh() {
            }

            @Override
            public void didFailToRefresh(TMAdError tmAdError) {
            }

            @Override
            public void willDisplay() {
            }

            @Override
            public void didDisplay() {
            }

            @Override
            public void didClick() {
            }

            @Override
            public void didLoad(TDMediatedNativeAd ad) {
            }
        });
    }

    /**
     * Follows the same load-then-show steps as the callback overload, but every end state starts
     * activityClass: a close, or a load or display failure at either stage. For example, if
     * loadVideo fails, didFailToLoad dismisses the spinner and opens the next screen immediately.
     * Once any of these callbacks arrives, the next screen opens whether or not an ad was seen.
     */
    public static void    ShowTapdaqInterstitial(Activity activity, Class activityClass){
        // Same spinner handling as the other overload: any earlier dialog is dismissed before the
        // shared field is replaced.
        if (progressBar!=null && progressBar.getDialog()!=null){
            progressBar.getDialog().dismiss();
        }
        progressBar =new CustomProgressBar();
        progressBar.show(activity);
        Tapdaq.getInstance().loadVideo(activity, INTERSTITIAL, new TMAdListenerBase() {
            @Override
            public void didLoad() {
                if (progressBar.getDialog()!=null){
                    progressBar.getDialog().dismiss();
                }
                Tapdaq.getInstance().showVideo(activity, INTERSTITIAL, new TMAdListenerBase() {
                    @Override
                    public void didClose() {
                        if (progressBar.getDialog()!=null){
                            progressBar.getDialog().dismiss();
                        }
                        // The current activity is not finished here, so it stays beneath the
                        // started one on the back stack.
                        activity.startActivity(new Intent(activity,activityClass));
                    }

                    @Override
                    public void didFailToLoad(TMAdError tmAdError) {
                        Log.w("msg","Fail To Load Interstitial "+tmAdError.getErrorMessage());
                        if (progressBar.getDialog()!=null){
                            progressBar.getDialog().dismiss();
                        }
                        activity.startActivity(new Intent(activity,activityClass));
                    }
                    @Override
                    public void didLoad() {
                    }

                    @Override
                    public void didRefresh() {
                    }

                    @Override
                    public void didFailToRefresh(TMAdError tmAdError) {
                    }

                    @Override
                    public void didFailToDisplay(TMAdError tmAdError) {
                        Log.w("msg","Fail To Display Interstitial "+tmAdError.getErrorMessage());
                        if (progressBar.getDialog()!=null){
                            progressBar.getDialog().dismiss();
                        }
                        activity.startActivity(new Intent(activity,activityClass));
                    }

                    @Override
                    public void willDisplay() {
                    }

                    @Override
                    public void didDisplay() {
                    }

                    @Override
                    public void didClick() {
                    }

                    @Override
                    public void didLoad(TDMediatedNativeAd ad) {
                    }

                });
            }

            @Override
            public void didFailToDisplay(TMAdError tmAdError) {
                Log.w("msg","Fail To Display Interstitial "+tmAdError.getErrorMessage());
                if (progressBar.getDialog()!=null){
                    progressBar.getDialog().dismiss();
                }
                activity.startActivity(new Intent(activity,activityClass));
            }

            @Override
            public void didFailToLoad(TMAdError tmAdError) {
                Log.w("msg","Fail To Load Interstitial "+tmAdError.getErrorMessage());
                if (progressBar.getDialog()!=null){
                    progressBar.getDialog().dismiss();
                }
                activity.startActivity(new Intent(activity,activityClass));

            }
            // A close at the load stage is ignored; only the show listener's didClose navigates.
            @Override
            public void didClose() {
            }

            @Override
            public void didRefresh() {
            }

            @Override
            public void didFailToRefresh(TMAdError tmAdError) {
            }

            @Override
            public void willDisplay() {
            }

            @Override
            public void didDisplay() {
            }

            @Override
            public void didClick() {
            }

            @Override
            public void didLoad(TDMediatedNativeAd ad) {
            }
        });
    }


    //Create Banner

    public static void ShowTapdaqBanner(  Activity  activity, ViewGroup mLlBanner){
        tmBannerAdView = new TMBannerAdView(activity);
        // Loads with the BANNER placement at SMART size. Failures to load, display or refresh are
        // only logged, and nothing reaches the caller.
        tmBannerAdView.load(activity, BANNER, TMBannerAdSizes.SMART, new TMAdListenerBase() {
            @Override
            public void didLoad() {
            }

            @Override
            public void didRefresh() {
            }

            @Override
            public void didFailToRefresh(TMAdError tmAdError) {
                Log.w("msg","Fail To Load Banner "+tmAdError.getErrorMessage());
            }

            @Override
            public void didFailToDisplay(TMAdError tmAdError) {
                Log.w("msg","Fail To Load Banner "+tmAdError.getErrorMessage());
            }

            @Override
            public void willDisplay() {
            }

            @Override
            public void didDisplay() {
            }

            @Override
            public void didFailToLoad(TMAdError tmAdError) {
                Log.w("msg","Fail To Load Banner "+tmAdError.getErrorMessage());
            }

            @Override
            public void didClose() {
            }

            @Override
            public void didClick() {
            }

            @Override
            public void didLoad(TDMediatedNativeAd ad) {
            }
        });
        // The view is attached right after load() is requested, without waiting for didLoad, and
        // it replaces whatever the container held.
        mLlBanner.removeAllViews();
        mLlBanner.addView(tmBannerAdView);
    }

    //Create Native
    public static void ShowTapdaqNative(  Activity  activity, ViewGroup mLlNative){
        // Unlike the banner, the container is cleared and filled only inside
        // didLoad(TDMediatedNativeAd), so after a failure its earlier contents stay in place.
        Tapdaq.getInstance().loadMediatedNativeAd(activity, NATIVE, new TDMediatedNativeAdOptions(), new TMAdListenerBase() {
            @Override
            public void didLoad(TDMediatedNativeAd ad) {
                mLlNative.removeAllViews();
                // A new TapdaqNativeAdLayout is built for each loaded ad and populated before it
                // is added.
                final TapdaqNativeAdLayout adLayout = new TapdaqNativeAdLayout(activity);
                adLayout.populate(ad);
                mLlNative.addView(adLayout);
            }

            @Override
            public void didRefresh() {
            }

            // Refresh failures are logged in the same way as load failures, with a "Load Native"
            // message.
            @Override
            public void didFailToRefresh(TMAdError tmAdError) {
                Log.w("msg","Fail To Load Native "+tmAdError.getErrorMessage());
            }

            @Override
            public void didFailToDisplay(TMAdError tmAdError) {
                Log.w("msg","Fail To Load Native "+tmAdError.getErrorMessage());
            }

            @Override
            public void willDisplay() {
            }

            @Override
            public void didDisplay() {
            }

            // The no-argument didLoad is left empty; the native ad arrives through the overload
            // that takes the ad.
            @Override
            public void didLoad() {

            }

            @Override
            public void didFailToLoad(TMAdError tmAdError) {
                Log.w("msg","Fail To Load Native "+tmAdError.getErrorMessage());
            }

            @Override
            public void didClose() {
            }

            @Override
            public void didClick() {
            }

        });


    }






    //Native Dialog

    public static void ShowTapdaqNativeDialog(Activity activity,OnNativeAdLoaded onNativeAdLoaded){
        // Makes the same request as ShowTapdaqNative, but the TDMediatedNativeAd goes to the
        // callback as an Object and no view is built here. On a load or display failure the
        // callback is never called and only a log line is written, so a caller waiting on it
        // receives nothing.
        Tapdaq.getInstance().loadMediatedNativeAd(activity, NATIVE, new TDMediatedNativeAdOptions(), new TMAdListenerBase() {
            @Override
            public void didLoad(TDMediatedNativeAd ad) {
                onNativeAdLoaded.onAdLoaded(ad);
            }

            @Override
            public void didRefresh() {
            }

            // Unlike ShowTapdaqNative, refresh failures are not logged here.
            @Override
            public void didFailToRefresh(TMAdError tmAdError) {
            }

            @Override
            public void didFailToDisplay(TMAdError tmAdError) {
                Log.w("msg","Fail To Display Native Dialog "+tmAdError.getErrorMessage());
            }

            @Override
            public void willDisplay() {
            }

            @Override
            public void didDisplay() {
            }

            @Override
            public void didLoad() {

            }

            @Override
            public void didFailToLoad(TMAdError tmAdError) {
                Log.w("msg","Fail To Load Native Dialog "+tmAdError.getErrorMessage());
            }

            @Override
            public void didClose() {
            }

            @Override
            public void didClick() {
            }

        });

    }

}
