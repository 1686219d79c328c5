/* Stand-in for a Firebase components internal: posts events. */
package unnamed;

public interface EventPoster {
    void post(Event<?> event);
}
