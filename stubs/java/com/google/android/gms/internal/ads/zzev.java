/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): a network watcher. */
package com.google.android.gms.internal.ads;

public class zzev {
    public static void a(zzev owner) {
    }
}
