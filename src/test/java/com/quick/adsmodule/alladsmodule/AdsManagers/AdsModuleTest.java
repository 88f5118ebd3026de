/*
 * Robolectric tests for the ads module's control flow. They check how AdsManager copies database
 * settings into Constant, when interstitial callbacks fire and the spinner closes, how banners and
 * native ads fill containers, and how the network check answers. Constant and TapdaqAdsManager
 * hold static state that lasts across tests, so setUp resets the three switches and builds a
 * TapdaqAdsManager before every test. Tests that read settings idle the main looper before
 * asserting, because the database listener calls back there.
 */
package com.quick.adsmodule.alladsmodule.AdsManagers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quick.adsmodule.alladsmodule.AdsManagers.TapdaqAds.TapdaqAdsManager;
import com.quick.adsmodule.alladsmodule.AdsManagers.TapdaqAds.TapdaqNativeAdLayout;
import com.quick.adsmodule.alladsmodule.R;
import com.tapdaq.sdk.TMBannerAdView;
import com.veltatia.girlvideocall.SplashExit.Global.S_Globals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsModuleTest {
    /**
     * A started activity, so dialogs and started intents can be checked on it.
     */
    private Activity activity;
    /**
     * Records callback names in order. JUnit makes a new instance per test, so each test starts
     * with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsManager.activity = activity;
        // Reset every time because some tests switch them off, and Constant keeps its values
        // between tests.
        Constant.CHKTAPDAQ_BANNER = Constant.CHKTAPDAQ_INTERSTITIAL = Constant.CHKTAPDAQ_NATIVE = "on";
        // Non-empty keys; tests that need a failed start or a failed native load build another
        // manager with empty values.
        new TapdaqAdsManager(activity, "id", "key", "banner", "interstitial", "native");
    }

    /** Points the database setting at a file holding this JSON. */
    public static void database(String json) throws Exception {
        File file = File.createTempFile("database", ".json");
        // deleteOnExit removes the file only when the JVM ends, so each call leaves a new file
        // until then.
        file.deleteOnExit();
        Files.writeString(file.toPath(), json);
        // Each call replaces the property; the tests expect managers created afterwards to read
        // this JSON.
        System.setProperty("firebase.database.url", file.toURI().toString());
    }

    /**
     * Records initialised or failed, so tests can assert how often and in what order the
     * constructor reports.
     */
    private OnTapdaqInitalize initListener() {
        return new OnTapdaqInitalize() {
            public void onAdInitalize() { calls.add("initialised"); }
            public void onAdFailed() { calls.add("failed"); }
        };
    }

    private OnInterstistialAdLoaded adListener() {
        return new OnInterstistialAdLoaded() {
            public void onAdClosed() { calls.add("closed"); }
            public void onAdFailed() { calls.add("failed"); }
        };
    }

    /**
     * REEL_VIDEO_LINK is absent from the JSON, so presetting it and checking it afterwards shows
     * that a missing key keeps the old value. CHKTAPDAQ_BANNER shows that a present key overwrites
     * the value set in setUp.
     */
    @Test
    public void setUpReadsTheAppNodeIntoConstant() throws Exception {
        Constant.REEL_VIDEO_LINK = "";
        database("{\"app\":{\"TAPDAQ_APP_ID\":\"app-id\",\"TAPDAQ_CLIENT_KEY\":\"client\",\"CHKTAPDAQ_BANNER\":\"off\",\"REEL_VIDEO\":\"on\"}}");
        new AdsManager(activity, "app", initListener());
        // Runs the pending database callback; without this, calls would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("initialised"), calls);
        assertEquals("app-id", Constant.TAPDAQ_APP_ID);
        assertEquals("off", Constant.CHKTAPDAQ_BANNER);
        assertEquals("on", Constant.REEL_VIDEO);
        assertEquals("", Constant.REEL_VIDEO_LINK);
        assertEquals("native", TapdaqAdsManager.NATIVE);
    }

    @Test
    public void setUpFailsWhenTheNodeIsMissingOrUnreadable() throws Exception {
        database("{\"other\":{}}");
        new AdsManager(activity, "app", initListener());
        // Changed after the first AdsManager is built. The test expects that one to fail on the
        // JSON without an app node, and the second to fail because its file cannot be read.
        System.setProperty("firebase.database.url", "file:/no/such/database.json");
        new AdsManager(activity, "app", initListener());
        shadowOf(Looper.getMainLooper()).idle();
        // Both paths report onAdFailed, so the list holds two identical entries whatever order
        // they arrive in.
        assertEquals(List.of("failed", "failed"), calls);
    }

    /**
     * A live activity gets closed and a finishing one gets failed. No looper idling happens, so
     * the test expects the spinner to be shown and dismissed before each call returns.
     */
    @Test
    public void interstitialShowsSpinnerThenCallsBack() {
        AdsManager.AMGoToNextActivity(activity, adListener());
        assertEquals(List.of("closed"), calls);
        assertFalse(TapdaqAdsManager.progressBar.getDialog().isShowing());
        activity.finish();
        AdsManager.AMGoToNextActivity(activity, adListener());
        assertEquals(List.of("closed", "failed"), calls);
        assertFalse(TapdaqAdsManager.progressBar.getDialog().isShowing());
    }

    @Test
    public void interstitialSwitchedOffCallsBackAtOnce() {
        Constant.CHKTAPDAQ_INTERSTITIAL = "off";
        // Cleared first, so the null check afterwards proves the off path never created a spinner.
        TapdaqAdsManager.progressBar = null;
        AdsManager.AMGoToNextActivity(activity, adListener());
        // The single entry is the failed callback from the off branch.
        assertEquals(1, calls.size());
        assertEquals(null, TapdaqAdsManager.progressBar);
    }

    /**
     * The overload taking a class starts that activity itself, whether or not the caller is
     * finishing. Only the started component's class name is compared.
     */
    @Test
    public void interstitialThenActivity() {
        TapdaqAdsManager.ShowTapdaqInterstitial(activity, FrameLayout.class);
        assertEquals(FrameLayout.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.finish();
        TapdaqAdsManager.ShowTapdaqInterstitial(activity, FrameLayout.class);
        assertEquals(FrameLayout.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * An empty app id and client key make the start fail. The listener overload must still report
     * failed and close the spinner, and the class overload must still open the next screen.
     */
    @Test
    public void failedInitialiseStillLetsTheCallerGoOn() {
        new TapdaqAdsManager(activity, "", "", "banner", "interstitial", "native");
        TapdaqAdsManager.ShowTapdaqInterstitial(activity, adListener());
        TapdaqAdsManager.ShowTapdaqInterstitial(activity, FrameLayout.class);
        assertEquals(List.of("failed"), calls);
        assertFalse(TapdaqAdsManager.progressBar.getDialog().isShowing());
        assertEquals(FrameLayout.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Two calls with the same container must leave one TMBannerAdView, and with the switch off a
     * container gets nothing.
     */
    @Test
    public void bannerIsShownOnceHoweverOftenCalled() {
        FrameLayout container = new FrameLayout(activity);
        AdsManager.DisplayAMBanner(activity, container);
        AdsManager.DisplayAMBanner(activity, container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof TMBannerAdView);

        Constant.CHKTAPDAQ_BANNER = "off";
        FrameLayout off = new FrameLayout(activity);
        AdsManager.DisplayAMBanner(activity, off);
        assertEquals(0, off.getChildCount());
    }

    /**
     * The TextView added first must be replaced, leaving the ad layout as the only child.
     */
    @Test
    public void nativeAdFillsTheContainer() {
        FrameLayout container = new FrameLayout(activity);
        container.addView(new TextView(activity));
        AdsManager.DisplayAMNative(activity, container);
        assertEquals(1, container.getChildCount());
        TapdaqNativeAdLayout ad = (TapdaqNativeAdLayout) container.getChildAt(0);
        assertTrue(((TextView) ad.findViewById(R.id.native_title)).getText().toString().contains("native"));
    }

    /**
     * An empty native key makes the load fail, and the container's existing child must stay in
     * place.
     */
    @Test
    public void failedNativeLoadLeavesTheContainer() {
        new TapdaqAdsManager(activity, "id", "key", "banner", "interstitial", "");
        FrameLayout container = new FrameLayout(activity);
        TextView old = new TextView(activity);
        container.addView(old);
        AdsManager.DisplayAMNative(activity, container);
        assertEquals(1, container.getChildCount());
        assertEquals(old, container.getChildAt(0));
    }

    /**
     * The looper is not idled between load and display, so the test expects the load callback to
     * have set the kept ad already.
     */
    @Test
    public void dialogNativeAdIsKeptAndShown() {
        AdsManager.LoadAMNativeAdsDialog(activity);
        FrameLayout container = new FrameLayout(activity);
        AdsManager.DisplaAMNativeDialogAds(activity, container);
        assertTrue(container.getChildAt(0) instanceof TapdaqNativeAdLayout);
    }

    /**
     * Clearing the active network makes both checks false, showing that S_Globals answers the same
     * as AdsManager.
     */
    @Test
    public void networkCheck() {
        assertTrue(AdsManager.isConnected());
        assertTrue(S_Globals.CheckNet(activity));
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(AdsManager.isConnected());
        assertFalse(S_Globals.CheckNet(activity));
    }
}
