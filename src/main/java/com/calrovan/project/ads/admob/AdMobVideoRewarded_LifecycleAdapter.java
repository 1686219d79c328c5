/*
 * Forwards lifecycle events from a LifecycleOwner to the wrapped AdMobVideoRewarded: ON_PAUSE,
 * ON_RESUME and ON_DESTROY each call the receiver method of the same name, and any other event
 * does nothing.
 */
package com.calrovan.project.ads.admob;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AdMobVideoRewarded_LifecycleAdapter implements GeneratedAdapter {
    public final AdMobVideoRewarded mReceiver;

    public AdMobVideoRewarded_LifecycleAdapter(AdMobVideoRewarded receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                mReceiver.onPause();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
