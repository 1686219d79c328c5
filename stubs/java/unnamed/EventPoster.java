/* Stand-in for Firebase components' events.Publisher, with post where the served one has publish: posts events. */
package unnamed;

import com.google.firebase.events.Event;

public interface EventPoster {
    void post(Event<?> event);
}
