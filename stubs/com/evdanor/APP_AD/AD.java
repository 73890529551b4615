/*
 * Stand-in for the app's ad service, which is not rebuilt here: it shows no ad and only logs the
 * ad unit that an interstitial was asked for.
 */
package com.evdanor.APP_AD;

import android.app.Activity;
import android.util.Log;

public class AD {
    public void addInterstitialAd(Activity activity, String adUnitId) {
        Log.d("APP: ", "Interstitial ad requested: " + adUnitId);
    }
}
