/* Stand-in for protobuf-lite's ListFieldSchemaFull (package-private in the served protobuf): a list field schema; its list access is not rebuilt. */
package unnamed;

import java.util.List;

/**
 * Every method throws, where protobuf's list schema merges, reads and freezes list fields.
 */
public final class ListFieldSchemaFull extends ListFieldSchema {
    @Override
    public <L> void mergeList(Object target, Object source, long offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    public <L> List<L> getList(Object obj, long offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void makeImmutable(Object obj, long offset) {
        throw new UnsupportedOperationException();
    }
}
