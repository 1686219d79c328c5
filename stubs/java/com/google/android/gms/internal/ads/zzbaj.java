/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): a settable future. */
package com.google.android.gms.internal.ads;

public class zzbaj<T> {
    public T value;
    public Throwable error;

    public boolean a(T value) {
        this.value = value;
        return true;
    }

    public boolean a(Throwable error) {
        this.error = error;
        return true;
    }
}
