/*
 * Robolectric tests that walk the start screens. S_SplashScreen loads the ad settings and hands
 * over after about three seconds. S_FirstSplashActivity lists other apps from the users node and
 * handles the update prompt, the interstitial and the exit dialog. S_SecondSplashActivity shows
 * the name and the banner and handles the rate, share, more-apps and privacy actions. Many tests
 * call splash() first so the settings are loaded and the dialog native ad is preloaded before
 * later screens are built; the helpers idle the main looper so posted work and broadcasts arrive
 * before the assertions.
 */
package com.veltatia.girlvideocall.SplashExit.activities;

import static com.quick.adsmodule.alladsmodule.AdsManagers.AdsModuleTest.database;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.adsmodule.alladsmodule.AdsManagers.AdsManager;
import com.quick.adsmodule.alladsmodule.AdsManagers.Constant;
import com.quick.adsmodule.alladsmodule.AdsManagers.TapdaqAds.TapdaqAdsManager;
import com.quick.adsmodule.alladsmodule.AdsManagers.TapdaqAds.TapdaqNativeAdLayout;
import com.quick.adsmodule.alladsmodule.BuildConfig;
import com.tapdaq.sdk.TMBannerAdView;
import com.veltatia.girlvideocall.R;
import com.veltatia.girlvideocall.moreApp.ExitTextview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

@RunWith(RobolectricTestRunner.class)
public class SplashScreensTest {
    /**
     * Switches all three ad kinds on with non-empty keys, so screens that check the switches show
     * their ads.
     */
    private static final String SETTINGS = "\"com_veltatia_girlvideocall\":{\"TAPDAQ_APP_ID\":\"id\",\"TAPDAQ_CLIENT_KEY\":\"key\","
            + "\"CHKTAPDAQ_BANNER\":\"on\",\"CHKTAPDAQ_INTERSTITIAL\":\"on\",\"CHKTAPDAQ_NATIVE\":\"on\"}";

    @Before
    public void setUp() throws Exception {
        // The tests expect the grid to show two of these four entries. own holds this app's
        // package name in upper case, and broken is a plain string rather than an object; both are
        // left out, leaving a then b.
        database("{\"users\":{\"a\":{\"name\":\"Photo Frames\",\"applink\":\"com.example.photo\"},"
                + "\"own\":{\"name\":\"This app\",\"applink\":\"COM.VELTATIA.GIRLVIDEOCALL\"},\"broken\":\"no app\","
                + "\"b\":{\"name\":\"Voice Changer\",\"applink\":\"com.example.voice\"}}," + SETTINGS + "}");
    }

    private static void idle(long millis) {
        // Moves the main looper's clock on by the given time and runs everything due by then,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Intent next(Activity activity) {
        // Takes the next started intent off the queue, so a second call returns the one after it,
        // or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The splash, as the launcher starts it: the ad settings are read, then 3 s later the first splash. */
    private static S_SplashScreen splash() {
        // Read before setup, so the later wait is counted from launch rather than from the end of
        // setup.
        long start = SystemClock.uptimeMillis();
        S_SplashScreen splash = Robolectric.buildActivity(S_SplashScreen.class).setup().get();
        // Setup runs the intro animations, which move the clock on.
        idle(start + 2900 - SystemClock.uptimeMillis());
        // At 2.9 s after launch, nothing has been started yet.
        assertNull(next(splash));
        // 200 ms more brings the clock to 3.1 s, by which the handoff must have happened, so the
        // delay lies between these two marks.
        idle(200);
        assertEquals(S_FirstSplashActivity.class.getName(), next(splash).getComponent().getClassName());
        // The splash finishes itself as it hands over, so back cannot return to it.
        assertTrue(splash.isFinishing());
        return splash;
    }

    private static S_FirstSplashActivity firstSplash() {
        S_FirstSplashActivity activity = Robolectric.buildActivity(S_FirstSplashActivity.class).setup().get();
        // The tests rely on this connectivity change to make the screen check the network and fill
        // its grid.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Lets the work posted for that broadcast run.
        idle(100);
        return activity;
    }

    private static void offline(Context context) {
        // With no active network, the connectivity checks on this context answer false from here
        // on.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void splashTintsTheNameLoadsSettingsAndMovesOn() {
        // Switched off first, so the later check for on proves the splash read SETTINGS from the
        // database.
        Constant.CHKTAPDAQ_NATIVE = "off";
        S_SplashScreen splash = splash();
        Spanned name = (Spanned) ((TextView) splash.findViewById(R.id.iv_text2)).getText();
        // The text ends in a space. Three colour spans cover it, and the first one within the
        // first five characters starts at index 1.
        assertEquals("Girl Video Call ", name.toString());
        assertEquals(3, name.getSpans(0, name.length(), ForegroundColorSpan.class).length);
        assertEquals(1, name.getSpanStart(name.getSpans(0, 5, ForegroundColorSpan.class)[0]));
        assertEquals("on", Constant.CHKTAPDAQ_NATIVE);
    }

    @Test
    public void splashMovesOnWhenTheDatabaseIsUnreadable() {
        // The splash must still hand over on time when the read fails.
        System.setProperty("firebase.database.url", "file:/no/such/database.json");
        splash();
    }

    @Test
    public void gridListsOtherAppsAndOpensOne() {
        splash();
        S_FirstSplashActivity activity = firstSplash();
        RecyclerView grid = activity.findViewById(R.id.rvApplist);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loader).getVisibility());
        // Two of the four entries remain, as set up in setUp.
        assertEquals(2, grid.getAdapter().getItemCount());
        // An exact 900 by 900 layout makes the RecyclerView create its child views so they can be
        // clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 900);
        // Child 1 is the second app shown, b.
        ExitTextview item = (ExitTextview) grid.getChildAt(1);
        assertEquals("Voice Changer", item.getText().toString());
        item.performClick();
        Intent open = next(activity);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The tests expect the store page with the clicked item's applink appended.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.voice", open.getDataString());

        // setNetworkdetail is called directly, and the screen is paused before the looper runs.
        // The grid is expected to stay without an adapter.
        ActivityController<S_FirstSplashActivity> paused = Robolectric.buildActivity(S_FirstSplashActivity.class).setup();
        paused.get().setNetworkdetail();
        paused.pause();
        idle(100);
        assertNull(((RecyclerView) paused.get().findViewById(R.id.rvApplist)).getAdapter());
    }

    @Test
    public void gridOffline() {
        // Taken offline before the screen starts, so its first check already sees no network.
        offline(RuntimeEnvironment.getApplication());
        S_FirstSplashActivity activity = firstSplash();
        assertEquals(View.GONE, activity.findViewById(R.id.rvApplist).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_internet).getVisibility());
    }

    @Test
    public void getStartedShowsTheAdThenTheSecondSplash() {
        splash();
        S_FirstSplashActivity activity = firstSplash();
        activity.findViewById(R.id.ll_getstart).performClick();
        // Checked without idling, since the interstitial runs to its callback synchronously here.
        assertFalse(TapdaqAdsManager.progressBar.getDialog().isShowing());
        assertEquals(S_SecondSplashActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void downloadedUpdateOffersRestart() {
        // Marks an update as downloaded before the screen starts, so the screen's update check
        // finds it.
        InAppUpdateManager.makeUpdateAvailable();
        S_FirstSplashActivity activity = firstSplash();
        // Extra idle so the update prompt has been added to the view tree.
        idle(100);
        View content = activity.findViewById(android.R.id.content);
        assertNotNull(findText(content, "An update has just been downloaded."));
        // The test expects tapping restart to use up the update, so a screen built afterwards
        // shows no prompt.
        findText(content, "RESTART").performClick();
        S_FirstSplashActivity later = firstSplash();
        assertNull(findText(later.findViewById(android.R.id.content), "An update has just been downloaded."));
    }

    @Test
    public void backShowsTheExitDialog() {
        // splash() runs first, so the dialog native ad has been preloaded and fills
        // NativeContainar.
        splash();
        S_FirstSplashActivity activity = firstSplash();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Exit Application", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        FrameLayout ad = dialog.findViewById(R.id.NativeContainar);
        assertTrue(ad.getChildAt(0) instanceof TapdaqNativeAdLayout);
        // Close dismisses the dialog and keeps the activity; open on a second dialog finishes it.
        dialog.findViewById(R.id.cardclose).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.cardopen).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Here the first colour span starts at index 0, unlike on the first splash. Two broadcasts
     * must still leave a single banner.
     */
    @Test
    public void secondSplashShowsNameAndBanner() {
        splash();
        S_SecondSplashActivity activity = Robolectric.buildActivity(S_SecondSplashActivity.class).setup().get();
        Spanned name = (Spanned) ((TextView) activity.findViewById(R.id.tv_appname)).getText();
        assertEquals("Girl Video Call ", name.toString());
        assertEquals(0, name.getSpanStart(name.getSpans(0, 5, ForegroundColorSpan.class)[0]));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
        ViewGroup banner = activity.findViewById(R.id.adview_container_adbanner);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof TMBannerAdView);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateShareAndMoreApps() {
        splash();
        S_SecondSplashActivity activity = Robolectric.buildActivity(S_SecondSplashActivity.class).setup().get();
        String store = "https://play.google.com/store/apps/details?id=com.veltatia.girlvideocall";
        // Each icon first opens a confirmation dialog, and its cardopen button starts the action.
        activity.findViewById(R.id.iv_rate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cardopen).performClick();
        assertEquals(store, next(activity).getDataString());
        activity.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cardopen).performClick();
        // The share intent comes back wrapped in a chooser, so the text is read from its
        // EXTRA_INTENT.
        Intent share = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.iv_more).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        // Closing the more-apps dialog must start nothing, which the null next intent confirms.
        more.findViewById(R.id.cardclose).performClick();
        assertFalse(more.isShowing());
        assertNull(next(activity));
        activity.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cardopen).performClick();
        assertEquals(Constant.DEV_PRE_URL + BuildConfig.DEV_NAME, next(activity).getData().toString());
    }

    @Test
    public void privacyPage() {
        splash();
        S_SecondSplashActivity activity = Robolectric.buildActivity(S_SecondSplashActivity.class).setup().get();
        activity.findViewById(R.id.iv_privacy).performClick();
        Intent privacy = next(activity);
        // The web screen is built from the intent that the privacy icon started.
        S_WebActivity web = Robolectric.buildActivity(S_WebActivity.class, privacy).setup().get();
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(web.getString(R.string.privacy_url), shadowOf(page).getLastLoadedUrl());

        // Offline, the icon shows a toast instead of opening the page.
        offline(activity);
        activity.findViewById(R.id.iv_privacy).performClick();
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
    }

    /**
     * No splash() is needed here; the test only checks that an ExitTextview inflated from a layout
     * gets its font from the app's assets.
     */
    @Test
    public void exitTextviewInALayoutUsesTheAssetFont() {
        S_FirstSplashActivity activity = Robolectric.buildActivity(S_FirstSplashActivity.class).setup().get();
        Typeface font = ((ExitTextview) ((ViewGroup) activity.findViewById(R.id.ll_getstart)).getChildAt(0)).getTypeface();
        assertTrue(shadowOf(font).getFontDescription().getFamilyName().contains("avenirl_roman.otf"));
    }

    /**
     * Depth-first search that returns the first TextView whose characters equal text, or null when
     * none matches. contentEquals compares characters only, so spans do not matter.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
