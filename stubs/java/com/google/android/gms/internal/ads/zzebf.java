/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): the protobuf input stream over bytes; it keeps the range. */
package com.google.android.gms.internal.ads;

public class zzebf {
    public final byte[] bytes;
    public final int offset;
    public final int length;

    private zzebf(byte[] bytes, int offset, int length) {
        this.bytes = bytes;
        this.offset = offset;
        this.length = length;
    }

    public static zzebf a(byte[] bytes, int offset, int length, boolean immutable) {
        return new zzebf(bytes, offset, length);
    }
}
