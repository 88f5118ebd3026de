/*
 * This launch screen colors the second character of each word of the app name, plays entrance
 * animations on the background, logo and texts, and initializes the ads manager with an app key.
 * Whether initialization succeeds or fails, it waits 3000 ms, opens the first splash and finishes
 * itself.
 */
package com.veltatia.girlvideocall.SplashExit.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.veltatia.girlvideocall.R;
import com.quick.adsmodule.alladsmodule.AdsManagers.AdsManager;
import com.quick.adsmodule.alladsmodule.AdsManagers.OnTapdaqInitalize;

public class S_SplashScreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_splash_screen);
        String[] words = getResources().getString(R.string.app_name).split(" ");
        for (String word : words) {
            Spannable spannable = new SpannableString(word + " ");
            // The span from 1 to 2 colors the second character, so "Ab" appended as "Ab " colors
            // b. For a one-letter word, that index holds the added space, so nothing visible is
            // colored.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#EFA747")), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) findViewById(R.id.iv_text2)).append(spannable);
        }
        ((ImageView) findViewById(R.id.iv_bg)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha));
        ((ImageView) findViewById(R.id.iv_logo)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_alpha_1));
        ((TextView) findViewById(R.id.iv_text)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_alpha_2));
        ((TextView) findViewById(R.id.iv_text2)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_alpha_3));
        // Navigation waits on this callback, so the screen stays until initialization reports
        // success or failure.
        new AdsManager(this,"com_veltatia_girlvideocall", new OnTapdaqInitalize() {
            @Override
            public void onAdInitalize() {
                // The 3000 ms delay counts from the callback, not from onCreate.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        startActivity(new Intent(S_SplashScreen.this, S_FirstSplashActivity.class));
                        // Finishing removes the splash, so Back from the next screen does not
                        // return here.
                        finish();
                    }
                }, 3000);

            }

            @Override
            public void onAdFailed() {
                // Failure takes the same path as success, so the app proceeds without ads after
                // the same delay.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        startActivity(new Intent(S_SplashScreen.this, S_FirstSplashActivity.class));
                        finish();
                    }
                }, 3000);

            }
        });


    }
}
