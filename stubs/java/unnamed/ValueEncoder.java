/* Stand-in for a Firebase encoders internal: encodes an object as one value. */
package unnamed;

import java.io.IOException;

public interface ValueEncoder<T> {
    void encode(T object, ValueWriter2 writer) throws IOException;
}
