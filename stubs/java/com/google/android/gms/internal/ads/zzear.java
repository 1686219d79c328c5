/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): a byte output. */
package com.google.android.gms.internal.ads;

public abstract class zzear {
    public abstract void a(byte[] bytes, int offset, int length);
}
