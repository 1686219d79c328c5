/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): the protobuf hash of a byte range. */
package com.google.android.gms.internal.ads;

public final class zzecg {
    public static int a(int hash, byte[] bytes, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            hash = hash * 31 + bytes[i];
        }
        return hash;
    }
}
