/* Stand-in for the Java 7 desugaring runtime: the suppressed throwables of each throwable, held weakly by identity. */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;

public final class SuppressionMap {
    /**
     * WeakHashMap matches keys by equals, while the desugar runtime's map matches them by
     * identity.
     */
    private final Map<Throwable, List<Throwable>> map = new WeakHashMap<>();

    public synchronized List<Throwable> get(Throwable t, boolean create) {
        List<Throwable> list = map.get(t);
        if (list == null && create) {
            list = new Vector<>(2);
            map.put(t, list);
        }
        return list;
    }
}
