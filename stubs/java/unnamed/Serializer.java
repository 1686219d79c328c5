/* Stand-in for a Firebase encoders internal: a data encoder. */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;

public interface Serializer {
    void encode(Object object, Writer writer) throws IOException, EncodingException;

    String encode(Object object) throws EncodingException;
}
