/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): a type only (an interface, tested with instanceof). */
package com.google.android.gms.internal.ads;

public interface zzedo {
}
