/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): a shared ad object. */
package com.google.android.gms.internal.ads;

public class zzbjm {
    public zzbjm() {
    }
}
