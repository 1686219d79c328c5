/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): a listener with its executor. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzbvt<T> {
    public final T listener;
    public final Executor executor;

    public zzbvt(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
