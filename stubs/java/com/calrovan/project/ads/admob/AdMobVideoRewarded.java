/* Stand-in for the Mobile Ads rewarded video (ads are not rebuilt here): it shows no ad; AdMobVideoRewarded_LifecycleAdapter
   forwards its owner's pause, resume and destroy to it. */
package com.calrovan.project.ads.admob;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AdMobVideoRewarded implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        Log.d("AdMobVideoRewarded", "no rewarded video");
    }
}
