/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): the protobuf byte string base: empty instance, range check, cached hash. */
package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;

import unnamed.LiteralByteSequence;

public abstract class zzeaq {
    public static final zzeaq c = new LiteralByteSequence(new byte[0]);

    private int hash;

    public static int c(int start, int end, int size) {
        int length = end - start;
        // Throws for the same ranges as protobuf's checkRange, but always with this one message:
        // c(1, 3, 4) returns 2, and c(2, 5, 4) throws.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("Range [" + start + ", " + end + ") out of " + size);
        }
        return length;
    }

    @Override
    public int hashCode() {
        int h = hash;
        if (h == 0) {
            h = b(size(), 0, size());
            hash = h == 0 ? 1 : h;
        }
        return hash;
    }

    protected final int j() {
        return hash;
    }

    public abstract byte k(int index);

    public abstract int size();

    public abstract zzeaq a(int start, int end);

    public abstract void b(byte[] target, int sourceOffset, int targetOffset, int length);

    public abstract byte j(int index);

    public abstract void a(zzear output);

    public abstract String a(Charset charset);

    public abstract boolean f();

    public abstract zzebf g();

    public abstract int b(int hash, int offset, int length);

    public abstract int a(int state, int offset, int length);
}
