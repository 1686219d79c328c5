/* Stand-in for a push-messaging internal (Firebase Instance ID / Messaging): the encodings the transport supports. */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

public final class TransportRegistry {
    public static final Supplier<Set<Encoding>> SUPPORTED =
            () -> new HashSet<>(Arrays.asList(Encoding.of("proto"), Encoding.of("json")));
}
