/* Stand-in for a Firebase components internal: ties a component's value to its container; the value comes back unchanged. */
package unnamed;

public final class ChainUtils {
    public static Object attach(Object value, Chain chain) {
        return value;
    }
}
