/*
 * Shows four full-screen confirmation dialogs, for exiting, sharing, more apps and rating, and
 * places a native ad in each dialog's NativeContainar frame through
 * AdsManager.DisplaAMNativeDialogAds. Each dialog is built in the same order: set the content,
 * fill in the labels, request the ad, bind the two click cards, then show. Confirming runs the
 * dialog's action. Declining creates an ExtraDialog, whose constructor calls
 * AdsManager.LoadAMNativeAdsDialog, and then dismisses. The share, more apps and rate dialogs
 * reuse one layout and differ only in their text and action.
 */
package com.quick.adsmodule.alladsmodule.AdsManagers;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.quick.adsmodule.alladsmodule.AdsManagers.Utils.RequestUtils;
import com.quick.adsmodule.alladsmodule.R;

public class ExtraDialog {

    /**
     * Constructing an instance has a single effect: the activity is passed to
     * AdsManager.LoadAMNativeAdsDialog. Each decline handler below creates one of these and
     * discards it.
     */
    public ExtraDialog(Activity context) {
        AdsManager.LoadAMNativeAdsDialog(context);
    }



    /**
     * The dialog is not cancelable, so the back key does not close it and the user has to tap one
     * of the two cards. The title, message and button labels are all set in code over the layout's
     * text.
     */
    public static void ExitDialog(Activity context) {

        Dialog ExitDialog = new Dialog(context, R.style.AnimationDialog);
        ExitDialog.setContentView(R.layout.exitdiliog);
        ExitDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ExitDialog.setCancelable(false);
        // The click handlers go on these cards; the TextViews found below only receive label text.
        CardView cardViewclose = ExitDialog.findViewById(R.id.cardclose);
        CardView cardViewopen = ExitDialog.findViewById(R.id.cardopen);


        final TextView dialogTitle = ExitDialog.findViewById(R.id.dialog_title);

        final TextView dialogMessage = ExitDialog.findViewById(R.id.dialog_wait_message2);


        final TextView ButtonClose = ExitDialog.findViewById(R.id.no);
        final TextView ButtonOpen = ExitDialog.findViewById(R.id.yes);
        ButtonClose.setText("NO");
        ButtonOpen.setText("Exit");

        dialogTitle.setText("Exit Application");
        dialogTitle.setTextColor(context.getResources().getColor(R.color.black));

        dialogMessage.setText("Are you Sure to Exit ?");
        dialogMessage.setTextColor(context.getResources().getColor(R.color.black));

        // The ad call is given the static AdsManager.activity, not the context parameter, so that
        // field decides which activity it uses.
        FrameLayout frameLayout = ExitDialog.findViewById(R.id.NativeContainar);
        AdsManager.DisplaAMNativeDialogAds(AdsManager.activity,frameLayout);


        // The dialog is dismissed first; then finishAffinity finishes this activity and the
        // activities below it in the task that share its affinity.
        cardViewopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitDialog.dismiss();
                context.finishAffinity();
            }
        });


        // Declining leaves the activity open, and the constructor call runs before dismiss.
        cardViewclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ExtraDialog(context);
                ExitDialog.dismiss();
            }
        });
        ExitDialog.show();

    }




    /**
     * Share variant: confirming dismisses the dialog, then passes this app's package name to
     * RequestUtils.ShareApp. It sets the icon to the launcher image, which the exit dialog does
     * not do.
     */
    public static void ShareApp(Activity context) {
        final Dialog dialog = new Dialog(context, R.style.AnimationDialog);
        dialog.setContentView(R.layout.user_share_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        CardView cardViewclose = dialog.findViewById(R.id.cardclose);
        CardView cardViewopen = dialog.findViewById(R.id.cardopen);

        TextView txtTitle = dialog.findViewById(R.id.dialog_title);
        TextView btnClose = dialog.findViewById(R.id.no);
        TextView btnOpen = dialog.findViewById(R.id.yes);
        ImageView imginfo = dialog.findViewById(R.id.image_icon);

        imginfo.setImageResource(R.drawable.ic_launcher);
        btnClose.setText("Cancel");
        btnOpen.setText("Share");

        txtTitle.setText("If you like our App, please share this app");

        FrameLayout frameLayout = dialog.findViewById(R.id.NativeContainar);
        AdsManager.DisplaAMNativeDialogAds(AdsManager.activity,frameLayout);

        cardViewopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                RequestUtils.ShareApp(context,context.getPackageName());
            }
        });

        cardViewclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ExtraDialog(context);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Same layout and steps as ShareApp; only the title, the confirm label and the action differ,
     * and RequestUtils.selectMoreApps takes no package name.
     */
    public static void MoreApp(Activity context) {
        final Dialog dialog = new Dialog(context, R.style.AnimationDialog);
        dialog.setContentView(R.layout.user_share_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        CardView cardViewclose = dialog.findViewById(R.id.cardclose);
        CardView cardViewopen = dialog.findViewById(R.id.cardopen);

        TextView txtTitle = dialog.findViewById(R.id.dialog_title);

        TextView btnClose = dialog.findViewById(R.id.no);
        TextView btnOpen = dialog.findViewById(R.id.yes);
        ImageView imginfo = dialog.findViewById(R.id.image_icon);

        imginfo.setImageResource(R.drawable.ic_launcher);
        btnClose.setText("Cancel");
        btnOpen.setText("Yes");

        txtTitle.setText("If you like our App, Would you like to see more app?");

        FrameLayout frameLayout = dialog.findViewById(R.id.NativeContainar);
        AdsManager.DisplaAMNativeDialogAds(AdsManager.activity,frameLayout);

        cardViewopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                RequestUtils.selectMoreApps(context);
            }
        });
        cardViewclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ExtraDialog(context);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Rating variant of the shared layout; confirming passes the package name to
     * RequestUtils.selectRateUs after dismissing.
     */
    public static void RateApp(Activity context) {
        final Dialog dialog = new Dialog(context, R.style.AnimationDialog);
        dialog.setContentView(R.layout.user_share_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        CardView cardViewclose = dialog.findViewById(R.id.cardclose);
        CardView cardViewopen = dialog.findViewById(R.id.cardopen);

        TextView txtTitle = dialog.findViewById(R.id.dialog_title);

        TextView btnClose = dialog.findViewById(R.id.no);
        TextView btnOpen = dialog.findViewById(R.id.yes);
        ImageView imginfo = dialog.findViewById(R.id.image_icon);


        imginfo.setImageResource(R.drawable.ic_launcher);
        btnClose.setText("Cancel");
        btnOpen.setText("Rate");

        txtTitle.setText("If you like our App, Would you like to rate this app ?");

        FrameLayout frameLayout = dialog.findViewById(R.id.NativeContainar);
        AdsManager.DisplaAMNativeDialogAds(AdsManager.activity,frameLayout);

        cardViewopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                RequestUtils.selectRateUs(context,context.getPackageName());

            }
        });

        cardViewclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ExtraDialog(context);
                dialog.dismiss();
            }
        });
        dialog.show();
    }



}
