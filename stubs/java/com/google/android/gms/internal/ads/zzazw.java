/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): the SDK log; it logs. */
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzazw {
    public static void b(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
