/* Stand-in for the Mobile Ads rewarded video (ads are not rebuilt here): it shows no ad; it follows its owner's
   lifecycle through AdMobVideoRewarded_LifecycleAdapter. */
package com.calrovan.project.ads.admob;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class AdMobVideoRewarded implements LifecycleObserver {
    public boolean paused;
    public boolean destroyed;

    public AdMobVideoRewarded(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        paused = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        paused = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        destroyed = true;
        Log.d("AdMobVideoRewarded", "no rewarded video");
    }
}
