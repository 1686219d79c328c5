/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): touch handling and its error reporter. */
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

public class zzdl {
    private static final zzdl instance = new zzdl();

    public static zzdl b() {
        return instance;
    }

    public static zzdl c() {
        return instance;
    }

    public void a(MotionEvent event) {
    }

    public void a(int code, long value, Throwable error) {
    }
}
