/*
 * Builds and starts the intents for sharing, rating and the more-apps page, each from a URL prefix
 * held in Constant.
 */
package com.quick.adsmodule.alladsmodule.AdsManagers.Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quick.adsmodule.alladsmodule.AdsManagers.Constant;
import com.quick.adsmodule.alladsmodule.BuildConfig;

/**
 * The store and share requests behind the dialogs of ExtraDialog.
 */
public class RequestUtils {

    public static void ShareApp(Activity activity, String packageName) {
        // The chooser wraps this send intent, which is why the tests read the shared text from its
        // EXTRA_INTENT. The text is APP_BASE_URL followed directly by the package name.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, Constant.APP_BASE_URL + packageName);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void selectMoreApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.DEV_PRE_URL + BuildConfig.DEV_NAME)));
    }

    /**
     * Opens the same address that ShareApp sends as text.
     */
    public static void selectRateUs(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.APP_BASE_URL + packageName)));
    }
}
