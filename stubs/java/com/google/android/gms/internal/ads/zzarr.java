/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): builds the ad info of a context. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzarr {
    private final zzars info;

    public zzarr(Context context) {
        this(context, new zzars());
    }

    public zzarr(Context context, zzars info) {
        this.info = info;
    }

    public zzars a() {
        return info;
    }
}
