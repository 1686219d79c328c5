/* Stand-in for a Mobile Ads SDK internal (not served here): a callback sent to each listener of a set. */
package unnamed;

public interface ListenerCallback<T> {
    void send(T listener);
}
