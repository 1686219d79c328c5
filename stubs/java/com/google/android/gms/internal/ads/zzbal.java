/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): a task. */
package com.google.android.gms.internal.ads;

public interface zzbal {
    void run();
}
