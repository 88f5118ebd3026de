/*
 * Shows a modal spinner dialog that only code can close: show() makes a new Dialog on each call,
 * and getDialog() returns the latest one, or null before the first show.
 */
package com.quick.adsmodule.alladsmodule.AdsManagers;

import android.app.Activity;
import android.app.Dialog;

import com.quick.adsmodule.alladsmodule.R;

/**
 * The spinner shown while an interstitial loads.
 */
public class CustomProgressBar {
    private Dialog dialog;

    public void show(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.custom_progress_bar);
        dialog.setCancelable(false);
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }
}
