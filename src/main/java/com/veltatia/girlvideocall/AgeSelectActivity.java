/*
 * Shows the age choice screen, and on any click it receives asks AdsManager for an interstitial
 * before opening VideoCallActivity.
 */
package com.veltatia.girlvideocall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quick.adsmodule.alladsmodule.AdsManagers.AdsManager;
import com.quick.adsmodule.alladsmodule.AdsManagers.OnInterstistialAdLoaded;

/**
 * Asks for an age range; any choice starts the call, after the interstitial ad.
 */
public class AgeSelectActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_select);
    }

    @Override
    public void onClick(View view) {
        // Both callbacks start the same screen, so the call opens whether the ad is closed, fails
        // or is switched off. The activity does not finish, so back returns here.
        AdsManager.AMGoToNextActivity(this, new OnInterstistialAdLoaded() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(AgeSelectActivity.this, VideoCallActivity.class));
            }

            @Override
            public void onAdFailed() {
                startActivity(new Intent(AgeSelectActivity.this, VideoCallActivity.class));
            }
        });
    }
}
