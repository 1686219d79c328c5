/* Stand-in for a Firebase encoders internal: encodes an object as named fields. */
package unnamed;

import java.io.IOException;

public interface ObjectEncoder<T> {
    void encode(T object, ValueWriter writer) throws IOException;
}
