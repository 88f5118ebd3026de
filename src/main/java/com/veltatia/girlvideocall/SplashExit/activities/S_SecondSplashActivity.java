/*
 * This second splash screen shows the app name with the first letter of each word colored. It also
 * places a banner ad whenever a connectivity broadcast arrives while the ads manager reports a
 * connection. Buttons open rate, share, more-apps and privacy screens, and start leads through an
 * interstitial to AgeSelectActivity. The connectivity receiver is registered in onResume and
 * unregistered in onPause.
 */
package com.veltatia.girlvideocall.SplashExit.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.veltatia.girlvideocall.AgeSelectActivity;
import com.veltatia.girlvideocall.R;
import com.veltatia.girlvideocall.SplashExit.Receiver.S_NetworkChangeReceiver;
import com.quick.adsmodule.alladsmodule.AdsManagers.AdsManager;
import com.quick.adsmodule.alladsmodule.AdsManagers.ExtraDialog;
import com.quick.adsmodule.alladsmodule.AdsManagers.OnInterstistialAdLoaded;

public class S_SecondSplashActivity extends AppCompatActivity implements View.OnClickListener {

    private S_NetworkChangeReceiver mNetworkBroadcastReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_second_splash);

        // The name is split on single spaces, and each word is appended with a trailing space. The
        // span from 0 to 1 colors only the first character, so "Ab Cd" gives a colored A and C.
        String[] words = getResources().getString(R.string.app_name).split(" ");
        for (String word : words) {
            Spannable spannable = new SpannableString(word + " ");
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff008577")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) findViewById(R.id.tv_appname)).append(spannable);
        }



    }

    /**
     * Each connectivity broadcast calls this. Offline, nothing is loaded and any banner already
     * shown is left as it is.
     */
    public void setNetworkdetail() {
        if (AdsManager.isConnected()) {
            loadBanner(true);

        }

    }



    @Override
    public void onResume() {
        super.onResume();
        // Registration with the connectivity action triggers setNetworkdetail through the
        // receiver, so the banner load is attempted on each resume.
        mNetworkBroadcastReceiver = new S_NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        unregisterReceiver(mNetworkBroadcastReceiver);
    }


    @Override
    public void onBackPressed() {
        // Finishing returns to whatever activity sits below, such as the first splash.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_rate:
                ExtraDialog.RateApp(this);
                break;
            case R.id.iv_share:
                ExtraDialog.ShareApp(this);
                break;
            case R.id.iv_more:
                ExtraDialog.MoreApp(this);
                break;
            case R.id.iv_start:
                showFullAd(true);
                break;
            case R.id.iv_privacy:
                // The privacy page needs a connection, so when offline only a toast is shown and
                // the method returns before startActivity.
                if (!AdsManager.isConnected()){
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    return ;
                }
                startActivity(new Intent(this, S_WebActivity.class));
                break;
        }
    }


    private void showFullAd(boolean b) {


        // Both callbacks open AgeSelectActivity, so the user moves on whether or not the ad
        // appears, and this activity stays on the back stack.
        AdsManager.AMGoToNextActivity(S_SecondSplashActivity.this, new OnInterstistialAdLoaded() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(S_SecondSplashActivity.this, AgeSelectActivity.class));


            }

            @Override
            public void onAdFailed() {

              startActivity(new Intent(S_SecondSplashActivity.this, AgeSelectActivity.class));

            }
        });


    }

    /**
     * The banner is placed in the container view, and since each broadcast calls this method,
     * display can be requested more than once.
     */
    private void loadBanner(boolean swindtorefreshlayoutisvisible) {


        FrameLayout bannercontainer = findViewById(R.id.adview_container_adbanner);

        AdsManager.DisplayAMBanner(this, bannercontainer);

    }
}
