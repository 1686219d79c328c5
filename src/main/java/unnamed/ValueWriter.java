package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public interface ValueWriter {

	/**
	 * Writes a 64-bit long value under the given name.
	 *
	 * @return this writer
	 */
	ValueWriter writeLong(String name, long value) throws IOException;

	/**
	 * Returns this writer for chaining, like writeLong.
	 */
	ValueWriter writeInt(String name, int value) throws IOException;

	/**
	 * Besides IOException, may throw EncodingException.
	 */
	ValueWriter writeObject(String name, Object object)
			throws IOException, EncodingException;

}
