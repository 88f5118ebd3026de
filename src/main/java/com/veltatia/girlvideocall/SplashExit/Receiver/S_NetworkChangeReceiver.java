/*
 * Tells whichever splash activity registered this receiver to refresh its network-dependent
 * content when a connectivity broadcast arrives.
 */
package com.veltatia.girlvideocall.SplashExit.Receiver;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.veltatia.girlvideocall.SplashExit.activities.S_FirstSplashActivity;
import com.veltatia.girlvideocall.SplashExit.activities.S_SecondSplashActivity;

public class S_NetworkChangeReceiver extends WakefulBroadcastReceiver {

  Context context;
  public S_NetworkChangeReceiver(Context context){


  this.context = context;
  }
  @Override
  public void onReceive(Context context, Intent intent) {

    // The dispatch uses the context stored by the constructor, not the one passed to onReceive, so
    // only the first and second splash activities react.
    if(this.context instanceof S_FirstSplashActivity ){
      ((S_FirstSplashActivity)this.context).setNetworkdetail();


    }else if (this.context instanceof S_SecondSplashActivity){
      ((S_SecondSplashActivity)this.context).setNetworkdetail();
    }

  }
}
