/*
 * Returns a new array holding bytes[offset] up to bytes[offset + length - 1]; offset 2 and length
 * 3 copy indices 2 to 4.
 */
package unnamed;

import java.util.Arrays;

public final class ByteRangeCopier implements ArrayCopier {
    @Override
    public final byte[] copy(byte[] bytes, int offset, int length) {
        return Arrays.copyOfRange(bytes, offset, length + offset);
    }
}
