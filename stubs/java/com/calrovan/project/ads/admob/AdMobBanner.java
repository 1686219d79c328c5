/* Stand-in for the Mobile Ads banner (ads are not rebuilt here): it shows no ad. */
package com.calrovan.project.ads.admob;

import android.app.Activity;
import android.util.Log;

import unnamed.Config;

public class AdMobBanner {
    private final Activity activity;

    public AdMobBanner(Activity activity) {
        this.activity = activity;
    }

    public void onCreate() {
        if (!Config.removeAds) Log.d("AdMobBanner", "no banner in " + activity.getLocalClassName());
    }

    public void onDestroy() {
    }
}
