/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): the SDK clock. */
package com.google.android.gms.ads.internal;

public class zzq {
    private static final zzq instance = new zzq();

    public static zzq j() {
        return instance;
    }

    public static void c() {
    }

    public long a() {
        return System.currentTimeMillis();
    }
}
