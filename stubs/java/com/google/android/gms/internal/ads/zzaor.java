/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): a click target. */
package com.google.android.gms.internal.ads;

public interface zzaor {
    void a(boolean value);
}
