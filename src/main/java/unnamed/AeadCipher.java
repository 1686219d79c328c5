package unnamed;

import static com.google.crypto.tink.aead.internal.Poly1305.MAC_KEY_SIZE_IN_BYTES;
import static com.google.crypto.tink.aead.internal.Poly1305.MAC_TAG_SIZE_IN_BYTES;

import com.google.android.gms.internal.ads.zzdsb;
import com.google.crypto.tink.aead.internal.Poly1305;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

/**
 *  Encrypts with a stream cipher and authenticates the associated data and ciphertext
 *  with a tag keyed from a second stream cipher instance.
 */
public abstract class AeadCipher implements zzdsb {

    public final StreamCipher payloadCipher;
    public final StreamCipher keyDerivationCipher;

    /**
     * Initial counters differ (1 for the payload, 0 for key derivation), so the block read at
     * counter 0 for the MAC key does not also encrypt data.
     */
    public AeadCipher(byte[] mainKey) throws InvalidKeyException {
        payloadCipher = createCipher(mainKey, 1);
        keyDerivationCipher = createCipher(mainKey, 0);
    }

    public abstract StreamCipher createCipher(byte[] mainKey, int initialCounter)
            throws InvalidKeyException;

    @Override
    public byte[] a(final byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // The limit leaves room for the nonce and the 16-byte tag, so the int allocation size
        // below cannot overflow.
        if (plaintext.length > Integer.MAX_VALUE - payloadCipher.nonceSizeInBytes() - MAC_TAG_SIZE_IN_BYTES) {
            throw new GeneralSecurityException("plaintext too long");
        }
        // Allocates the output buffer for nonce, ciphertext and tag.
        ByteBuffer out = ByteBuffer.allocate(plaintext.length + payloadCipher.nonceSizeInBytes() + MAC_TAG_SIZE_IN_BYTES);
        // make sure the output buffer can hold nonce, ciphertext and tag
        if (out.remaining() < plaintext.length + payloadCipher.nonceSizeInBytes() + MAC_TAG_SIZE_IN_BYTES) {
            throw new IllegalArgumentException("Given ByteBuffer output is too small");
        }

        // encrypts
        int ctPosition = out.position();
        // Writes the nonce and then the ciphertext, so the nonce is read back from the start
        // below.
        payloadCipher.encrypt(out, plaintext);
        ((Buffer) out).position(ctPosition);
        byte[] nonce = new byte[payloadCipher.nonceSizeInBytes()];
        // After this the position is at the ciphertext, and the next line lowers the limit by 16
        // so remaining() covers the ciphertext alone.
        out.get(nonce);
        ((Buffer) out).limit(out.limit() - MAC_TAG_SIZE_IN_BYTES);

        // A null AAD is authenticated as an empty one.
        if (associatedData == null) {
            associatedData = new byte[0];
        }

        // Derives authentication key.
        ByteBuffer keystream = keyDerivationCipher.keystreamBlock(nonce, 0);
        // The MAC key is the first 32 bytes of the keystream block for this nonce.
        byte[] secret = new byte[MAC_KEY_SIZE_IN_BYTES];
        keystream.get(secret);

        // pad associatedData with zeros to a multiple of 16 bytes.
        int modAad = associatedData.length % 16;
        // Example: 20 bytes of AAD give modAad 4, so the padded size is 32.
        int paddedAadSize = (modAad == 0) ? associatedData.length : 16 - modAad + associatedData.length;

        // pad ciphertext with zeros to a multiple of 16 bytes.
        int ciphertextSize = out.remaining();
        int modCiphertext = ciphertextSize % 16;
        int paddedCiphertextSize = (modCiphertext == 0) ? ciphertextSize : 16 - modCiphertext + ciphertextSize;
        int sizeOfInputToTag = paddedAadSize + paddedCiphertextSize;
        // The extra 16 bytes hold two little-endian 8-byte lengths.
        ByteBuffer dataToAuthenticate = ByteBuffer.allocate(sizeOfInputToTag + 16).order(ByteOrder.LITTLE_ENDIAN);

        // initializes the ByteBuffer with AAD, ciphertext and both lengths in bytes
        dataToAuthenticate.put(associatedData);
        ((Buffer) dataToAuthenticate).position(paddedAadSize);
        dataToAuthenticate.put(out);
        ((Buffer) dataToAuthenticate).position(sizeOfInputToTag);
        // The recorded lengths are the unpadded sizes.
        dataToAuthenticate.putLong(associatedData.length);
        dataToAuthenticate.putLong(ciphertextSize);

        // writes the tag
        byte[] mac = Poly1305.computeMac(secret, dataToAuthenticate.array());
        ((Buffer) out).limit(out.limit() + MAC_TAG_SIZE_IN_BYTES);
        // The earlier put(out) left the position at the end of the ciphertext, so the tag lands
        // right after it. The result is nonce, ciphertext, tag.
        out.put(mac);
        return out.array();
    }
}
