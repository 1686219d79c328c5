/* Stand-in for a Firebase encoders internal: takes one value. */
package unnamed;

import java.io.IOException;

public interface ValueWriter2 {
    ValueWriter2 addString(String value) throws IOException;

    ValueWriter2 addBoolean(boolean value) throws IOException;
}
