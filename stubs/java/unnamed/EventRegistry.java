/* Stand-in for Firebase components' events.Subscriber, with register where the served one has subscribe (and
   unsubscribe): registers event handlers. */
package unnamed;

import com.google.firebase.events.EventHandler;

import java.util.concurrent.Executor;

public interface EventRegistry {
    <T> void register(Class<T> eventType, Executor executor, EventHandler<? super T> subscriber);

    <T> void register(Class<T> eventType, EventHandler<? super T> subscriber);
}
