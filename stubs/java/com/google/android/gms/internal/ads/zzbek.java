/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): an ad view setting custom close. */
package com.google.android.gms.internal.ads;

public interface zzbek {
    void a(boolean customClose);
}
