/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): a set of listeners that a callback is sent to. */
package com.google.android.gms.internal.ads;

import java.util.Set;

import unnamed.ListenerCallback;

public class zzbui<T> {
    private final Set<zzbvt<T>> listeners;

    public zzbui(Set<zzbvt<T>> listeners) {
        this.listeners = listeners;
    }

    protected final void a(ListenerCallback<T> callback) {
        for (zzbvt<T> entry : listeners) {
            entry.executor.execute(() -> callback.send(entry.listener));
        }
    }
}
