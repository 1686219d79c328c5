/* Stand-in for a protobuf-lite internal (package-private in the served protobuf): the UTF-8 checks; a partial check gives 0 when complete, -1 when malformed, else the bytes still expected. */
package unnamed;

public final class ByteArrays {
    public static boolean isValid(byte[] bytes, int start, int end) {
        return partialIsValid(0, bytes, start, end) == 0;
    }

    public static int partialIsValid(int state, byte[] bytes, int start, int end) {
        int expected = state;
        for (int i = start; i < end; i++) {
            int b = bytes[i] & 0xff;
            if (expected > 0) {
                if ((b & 0xc0) != 0x80) return -1;
                expected--;
            } else if (b >= 0xc2 && b < 0xe0) {
                expected = 1;
            } else if (b >= 0xe0 && b < 0xf0) {
                expected = 2;
            } else if (b >= 0xf0 && b < 0xf5) {
                expected = 3;
            } else if (b >= 0x80) {
                return -1;
            }
        }
        return expected;
    }
}
