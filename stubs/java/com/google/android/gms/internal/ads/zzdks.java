/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): ad request callbacks. */
package com.google.android.gms.internal.ads;

public interface zzdks<T> {
    void a(zzdkd<T, ?> request);

    void b(zzdkd<T, ?> request);

    void c(zzdkd<T, ?> request);

    void a(zzdkd<T, ?> request, Throwable error);
}
