/* Stand-in for protobuf-lite's Utf8 (package-private in the served protobuf): the UTF-8 checks; a partial check gives 0 when complete, -1 when malformed, else the bytes still expected (high bits) and the lead byte whose second byte is next (low 8 bits). */
package unnamed;

public final class Utf8 {
    public static boolean isValid(byte[] bytes, int start, int end) {
        return partialIsValid(0, bytes, start, end) == 0;
    }

    public static int partialIsValid(int state, byte[] bytes, int start, int end) {
        int expected = state >> 8;
        int lead = state & 0xff;
        for (int i = start; i < end; i++) {
            int b = bytes[i] & 0xff;
            if (expected > 0) {
                // the second byte after these leads is narrower: no overlong forms, surrogates or code points above U+10FFFF
                int low = lead == 0xe0 ? 0xa0 : lead == 0xf0 ? 0x90 : 0x80;
                int high = lead == 0xed ? 0x9f : lead == 0xf4 ? 0x8f : 0xbf;
                if (b < low || b > high) return -1;
                expected--;
                lead = 0;
            } else if (b >= 0xc2 && b < 0xe0) {
                expected = 1;
            } else if (b >= 0xe0 && b < 0xf0) {
                expected = 2;
                lead = b;
            } else if (b >= 0xf0 && b < 0xf5) {
                expected = 3;
                lead = b;
            } else if (b >= 0x80) {
                return -1;
            }
        }
        // Protobuf's Utf8 keeps the pending bytes themselves in its incomplete state, so it cannot
        // read back the state this stub returns.
        return expected << 8 | lead;
    }
}
