/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): a setting that gives the cache lifetime in milliseconds. */
package com.google.android.gms.internal.ads;

public class zzabf {
    public static final zzabf a = new zzabf();

    public Long a() {
        return 60000L;
    }
}
