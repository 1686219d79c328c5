/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): a type only. */
package com.google.android.gms.internal.ads;

public abstract class zzdsm {
}
