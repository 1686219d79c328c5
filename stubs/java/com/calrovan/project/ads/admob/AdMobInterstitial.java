/* Stand-in for the Mobile Ads interstitial (ads are not rebuilt here): it shows no ad. */
package com.calrovan.project.ads.admob;

import android.content.Context;
import android.util.Log;

import unnamed.Config;

public class AdMobInterstitial {
    private static AdMobInterstitial instance;

    public static synchronized AdMobInterstitial getInstance(Context context) {
        if (instance == null) instance = new AdMobInterstitial();
        return instance;
    }

    public void onLoadAd() {
    }

    public void onShowAd() {
        if (!Config.removeAds) Log.d("AdMobInterstitial", "no interstitial");
    }
}
