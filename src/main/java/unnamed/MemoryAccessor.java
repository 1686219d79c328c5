package unnamed;

import java.util.List;

/**
 * Both accessors are created once when the class loads, and the getters always return those same
 * instances.
 */
public abstract class MemoryAccessor {
    public static final MemoryAccessor unsafeAccessor = new UnsafeMemoryAccessor();

    public static final MemoryAccessor fallbackAccessor = new FallbackMemoryAccessor();

    public static MemoryAccessor getUnsafeAccessor() {
        return unsafeAccessor;
    }

    public static MemoryAccessor getFallbackAccessor() {
        return fallbackAccessor;
    }

    public abstract <L> void mergeList(Object target, Object source, long offset);

    public abstract <L> List<L> getList(Object obj, long offset);

    public abstract void makeImmutable(Object obj, long offset);

}
