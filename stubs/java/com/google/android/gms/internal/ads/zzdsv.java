/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): a Tink key manager; it refuses a primitive its type manager does not list. */
package com.google.android.gms.internal.ads;

public class zzdsv<P> implements zzdsh<P> {
    public zzdsv(zzdsy keyManager, zzdsm publicKeyManager, Class<P> primitive) {
        if (!keyManager.d().contains(primitive)) {
            throw new IllegalArgumentException("unsupported primitive " + primitive);
        }
    }
}
