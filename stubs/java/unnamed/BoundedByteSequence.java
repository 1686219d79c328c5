/* Stand-in for a protobuf-lite internal (package-private in the served protobuf): a byte string over part of an array. */
package unnamed;

import com.google.android.gms.internal.ads.zzeaq;

public final class BoundedByteSequence extends LiteralByteSequence {
    private final int offset;
    private final int length;

    public BoundedByteSequence(byte[] bytes, int offset, int length) {
        super(bytes);
        zzeaq.c(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public int getOffset() {
        return offset;
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public byte k(int index) {
        // Fails on the same indexes as protobuf's byteAt, but with another message: index 3 of
        // length 3 gives Range [3, 4) out of 3.
        zzeaq.c(index, index + 1, length);
        return bytes[offset + index];
    }

    @Override
    public byte j(int index) {
        return bytes[offset + index];
    }

    @Override
    public void b(byte[] target, int sourceOffset, int targetOffset, int count) {
        System.arraycopy(bytes, offset + sourceOffset, target, targetOffset, count);
    }
}
