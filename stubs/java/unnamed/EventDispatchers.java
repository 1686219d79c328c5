/* Stand-in for a Firebase components internal: the task that hands one event to one subscriber. */
package unnamed;

import com.google.firebase.events.Event;

import java.util.Map;

public final class EventDispatchers {
    public static Runnable create(Map.Entry entry, Event event) {
        return () -> EventBus.dispatch(entry, event);
    }
}
