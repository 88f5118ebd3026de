/*
 * This first screen after launch fills a three-column grid with app entries from the Firebase
 * "users" node, or shows a no-internet image when offline. Each resume registers a connectivity
 * receiver, and its broadcast calls setNetworkdetail, which checks the network and then subscribes
 * getDtaFromFirebase's value listener. The usersListener field holds that one live listener. It is
 * replaced on every broadcast and removed in onPause, so listeners do not pile up. At creation the
 * activity also starts a flexible in-app update check and later offers a restart snackbar once the
 * update is downloaded. Tapping the get-start view leads, through the interstitial helper, to the
 * second splash.
 */
package com.veltatia.girlvideocall.SplashExit.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.veltatia.girlvideocall.R;
import com.veltatia.girlvideocall.SplashExit.Global.S_Globals;
import com.veltatia.girlvideocall.SplashExit.Receiver.S_NetworkChangeReceiver;
import com.veltatia.girlvideocall.moreApp.Item;
import com.veltatia.girlvideocall.moreApp.StartScreenListAdapter;
import com.quick.adsmodule.alladsmodule.AdsManagers.AdsManager;
import com.quick.adsmodule.alladsmodule.AdsManagers.ExtraDialog;
import com.quick.adsmodule.alladsmodule.AdsManagers.OnInterstistialAdLoaded;
import com.wang.avi.AVLoadingIndicatorView;

import eu.dkaratzas.android.inapp.update.Constants;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;
import eu.dkaratzas.android.inapp.update.InAppUpdateStatus;

import java.util.ArrayList;

public class S_FirstSplashActivity extends AppCompatActivity implements View.OnClickListener, InAppUpdateManager.InAppUpdateHandler {

    /**
     * A new receiver is created in every onResume and unregistered in onPause, so each
     * registration has exactly one matching unregister.
     */
    private S_NetworkChangeReceiver mNetworkBroadcastReceiver;
    AVLoadingIndicatorView loader;
    /**
     * The data listener clears and refills this list on each snapshot, and the grid click listener
     * indexes into it by the tapped view's tag.
     */
    ArrayList<Item> gridArray =new ArrayList<>();
    private ImageView no_internet;
    private RecyclerView rvSplashApps;
    /**
     * Request code handed to the in-app update builder.
     */
    private static final int REQ_CODE_VERSION_UPDATE = 530;
    private InAppUpdateManager inAppUpdateManager;
    /**
     * Stays null until the first connected broadcast, then keeps the active listener so it can be
     * removed before re-adding and in onPause.
     */
    private ValueEventListener usersListener;


    @Override
    public void onBackPressed() {
        // Back is routed to the ads module's exit dialog instead of finishing the activity
        // directly.
        ExtraDialog.ExitDialog(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_first_splash);

        loader = this.findViewById(R.id.loader);
        no_internet=this.findViewById(R.id.no_internet);
        rvSplashApps=this.findViewById(R.id.rvApplist);


        // Any exception from building the manager or checking for an update is swallowed, so the
        // screen still loads without update support.
        try {
            inAppUpdateManager = InAppUpdateManager.Builder(this, REQ_CODE_VERSION_UPDATE)
                    .resumeUpdates(true) // Resume the update, if the update was stalled
                    .mode(Constants.UpdateMode.FLEXIBLE)
                    .useCustomNotification(true)
                    .handler(this);
            inAppUpdateManager.checkForAppUpdate();
        }catch (Exception e){

        }

    }

    /**
     * The receiver calls this on every connectivity broadcast. When offline it only swaps the grid
     * for the no-internet image and leaves the loader as it is.
     */
    public void setNetworkdetail() {

        if (S_Globals.CheckNet(this)){
            getDtaFromFirebase();

        }else {

            rvSplashApps.setVisibility(View.GONE);
            no_internet.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The recycler is set up again on each call, and every call installs a fresh three-column
     * layout manager.
     */
    public void getDtaFromFirebase(){


        rvSplashApps.setNestedScrollingEnabled(false);
        rvSplashApps.setHasFixedSize(true);
        rvSplashApps.setLayoutManager(new GridLayoutManager(getApplicationContext(),3));



        // This is a second gate after CheckNet: the ads manager's connection check must also pass
        // before the database is queried.
        if (AdsManager.isConnected()) {
            // This listener stays registered and fires again whenever the data changes, so the one
            // from an earlier broadcast is removed first; onPause removes the last one.
            DatabaseReference users = FirebaseDatabase.getInstance().getReference("users");
            if (usersListener != null) {
                users.removeEventListener(usersListener);
            }
            // The listener fires once with the current data and again on every change, and each
            // firing rebuilds the grid.
            usersListener = users.addValueEventListener(new ValueEventListener() {

                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    if (gridArray != null) {
                        // Clearing first keeps repeated firings from appending duplicate entries.
                        gridArray.clear();
                    }

                    for (DataSnapshot eventsnapshot : dataSnapshot.getChildren()) {

                        try {
                            // If a child fails to map to Item or has a null applink, it throws and
                            // is skipped by the catch, while the other children are still added.
                            Item item = eventsnapshot.getValue(Item.class);
                            // The entry for this app's own package is left out, so a node holding
                            // three apps, one of them this app, shows two tiles.
                            if (!item.getApplink().equalsIgnoreCase(getPackageName()))
                                gridArray.add(item);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // When no entry remains, the views are left unchanged, so the loader stays
                    // visible.
                    if (gridArray != null && gridArray.size() > 0) {

                        // A new adapter is built for every snapshot, and this activity's
                        // onClickListener is passed in for tile taps.
                        StartScreenListAdapter startScreenListAdapter = new StartScreenListAdapter(S_FirstSplashActivity.this, gridArray, onClickListener);
                        rvSplashApps.setVisibility(View.VISIBLE);
                        no_internet.setVisibility(View.GONE);
                        loader.setVisibility(View.GONE);



                        rvSplashApps.setAdapter(startScreenListAdapter);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

        } else {

            rvSplashApps.setVisibility(View.GONE);
            no_internet.setVisibility(View.VISIBLE);
        }
    }






    @Override
    public void onResume() {
        super.onResume();
        // On resume the connectivity broadcast delivered to this receiver calls setNetworkdetail,
        // which re-adds the database listener that onPause removed.
        mNetworkBroadcastReceiver = new S_NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    public void onPause() {
        super.onPause();
        // This must pair with the registerReceiver in onResume, since unregistering a receiver
        // that is not registered throws.
        unregisterReceiver(mNetworkBroadcastReceiver);
        // The connectivity broadcast that the receiver gets on resume adds the listener again.
        if (usersListener != null) {
            FirebaseDatabase.getInstance().getReference("users").removeEventListener(usersListener);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_getstart:
                // Both ad callbacks start the second splash, so navigation goes ahead whether or
                // not an ad is shown. This activity is not finished and stays below the next one.
                AdsManager.AMGoToNextActivity(S_FirstSplashActivity.this, new OnInterstistialAdLoaded() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(S_FirstSplashActivity.this, S_SecondSplashActivity.class));

                    }

                    @Override
                    public void onAdFailed() {

                        startActivity(new Intent(S_FirstSplashActivity.this, S_SecondSplashActivity.class));

                    }
                });

                break;
        }
    }




    /**
     * Update errors are ignored, and the app continues on its installed version.
     */
    @Override
    public void onInAppUpdateError(int code, Throwable error) {

    }

    @Override
    public void onInAppUpdateStatus(InAppUpdateStatus status) {

        // Only a downloaded status is acted on. The indefinite snackbar stays until RESTART is
        // tapped, which calls completeUpdate to install.
        if (status.isDownloaded()) {
            Snackbar snackbar =
                    Snackbar.make(
                            getWindow().getDecorView().findViewById(android.R.id.content),
                            "An update has just been downloaded.",
                            Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(
                    "RESTART",
                    view -> inAppUpdateManager.completeUpdate());
            snackbar.show();

        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The tapped view's tag must hold an Integer position; a missing tag makes the
            // unboxing throw.
            final int position = (int) view.getTag();

            if (gridArray != null && gridArray.size() != 0)
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.appLink) + gridArray.get(position).getApplink())));

        }
    };

}
