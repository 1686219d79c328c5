/* Stand-in for a Firebase Storage task internal: the listener registry and its callback. */
package unnamed;

public class ListenerRegistry {
    public interface Callback<L, R> {
        void accept(L listener, R result);
    }
}
