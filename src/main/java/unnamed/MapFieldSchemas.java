/*
 * Supplies shared full and lite map field schemas; only the lite one is certain to exist.
 */
package unnamed;

public final class MapFieldSchemas {

    public static final MapFieldSchema fullSchema = loadFullSchema();

    public static MapFieldSchema getFullSchema() {
        return fullSchema;
    }

    public static final MapFieldSchema liteSchema = new MapFieldSchemaLite();

    public static MapFieldSchema getLiteSchema() {
        return liteSchema;
    }

    // Returns null when the full schema class is not available
    public static MapFieldSchema loadFullSchema() {
        try {
            // Any failure, such as the class being absent or its constructor throwing, yields
            // null, so callers of getFullSchema must handle null.
            return (MapFieldSchema)Class.forName("com.google.protobuf.MapFieldSchemaFull")
                    .getDeclaredConstructor().newInstance();
        } catch (Exception exc) {
            return null;
        }
    }

}
