/*
 * Declares list access on an object field at a raw memory offset, taking the object and the offset
 * in each abstract method. ListFieldSchemaFull and ListFieldSchemaLite supply the behaviour.
 */
package unnamed;

import java.util.List;

/**
 * Both schemas are created once when the class loads, and the getters always return those same
 * instances.
 */
public abstract class ListFieldSchema {
    public static final ListFieldSchema full = new ListFieldSchemaFull();

    public static final ListFieldSchema lite = new ListFieldSchemaLite();

    public static ListFieldSchema getFull() {
        return full;
    }

    public static ListFieldSchema getLite() {
        return lite;
    }

    public abstract <L> void mergeList(Object target, Object source, long offset);

    public abstract <L> List<L> getList(Object obj, long offset);

    public abstract void makeImmutable(Object obj, long offset);

}
