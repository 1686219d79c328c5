/* Stand-in for a protobuf-lite internal (package-private in the served protobuf): a type only. */
package unnamed;

public interface ProtoWriter {
}
