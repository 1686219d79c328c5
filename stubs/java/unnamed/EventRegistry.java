/* Stand-in for a Firebase components internal: registers event handlers. */
package unnamed;

import java.util.concurrent.Executor;

public interface EventRegistry {
    <T> void register(Class<T> eventType, Executor executor, Subscriber<? super T> subscriber);

    <T> void register(Class<T> eventType, Subscriber<? super T> subscriber);
}
