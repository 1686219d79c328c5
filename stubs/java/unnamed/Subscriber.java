/* Stand-in for a Firebase components internal: an event handler. */
package unnamed;

public interface Subscriber<T> {
    void onEvent(Event<T> event);
}
