/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): an ad request listener. */
package com.google.android.gms.internal.ads;

public interface zzdla {
    void a(zzdkd<zzdkr, ?> request);

    void b(zzdkd<zzdkr, ?> request);

    void c(zzdkd<zzdkr, ?> request);

    void a(zzdkd<zzdkr, ?> request, Throwable error);
}
