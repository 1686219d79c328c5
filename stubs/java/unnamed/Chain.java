/* Stand-in for a Firebase components internal: the container a component takes its dependencies from. */
package unnamed;

public interface Chain {
    <T> T get(Class<T> type);
}
