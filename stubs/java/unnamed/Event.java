/* Stand-in for a Firebase components internal: an event of a class with its payload. */
package unnamed;

public class Event<T> {
    private final Class<T> type;
    private final T payload;

    public Event(Class<T> type, T payload) {
        this.type = type;
        this.payload = payload;
    }

    public Class<T> getEventClass() {
        return type;
    }

    public T getPayload() {
        return payload;
    }
}
