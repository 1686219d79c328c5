/* Stand-in for firebase-encoders' ObjectEncoder: encodes an object as named fields, here through a ValueWriter (the
   served one takes an ObjectEncoderContext). */
package unnamed;

import java.io.IOException;

public interface ObjectEncoder<T> {
    void encode(T object, ValueWriter writer) throws IOException;
}
