/* Stand-in for a protobuf-lite internal (package-private in the served protobuf): copies a byte range. */
package unnamed;

public interface ArrayCopier {
    byte[] copy(byte[] bytes, int offset, int length);
}
