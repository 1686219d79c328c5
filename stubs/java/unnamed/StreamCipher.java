/* Stand-in for the Tink internals bundled in the Mobile Ads SDK: a stream cipher (Snuffle). */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public abstract class StreamCipher {
    public abstract int nonceSizeInBytes();

    /** Writes a fresh nonce, then the ciphertext, to out. */
    public abstract void encrypt(ByteBuffer out, byte[] plaintext) throws GeneralSecurityException;

    public abstract ByteBuffer keystreamBlock(byte[] nonce, int counter);
}
