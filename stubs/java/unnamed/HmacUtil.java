/* Stand-in for the Tink internals bundled in the Mobile Ads SDK: the one-time MAC, which is Poly1305 (16-byte tag); the served Tink computes it. */
package unnamed;

import com.google.crypto.tink.aead.internal.Poly1305;

public final class HmacUtil {
    public static byte[] computeMac(byte[] key, byte[] data) {
        return Poly1305.computeMac(key, data);
    }
}
