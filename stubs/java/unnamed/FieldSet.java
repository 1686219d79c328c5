/* Stand-in for a protobuf-lite internal (package-private in the served protobuf): the extension field set; e() makes it immutable. */
package unnamed;

public final class FieldSet<T> {
    public boolean immutable;

    public void e() {
        immutable = true;
    }
}
