/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): a marker; its implementers add no members. */
package com.google.android.gms.internal.ads;

public interface zzeci<T> {
}
