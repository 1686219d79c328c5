/* Stand-in for a Firebase encoders internal: an encoder configuration, a type only. */
package unnamed;

public interface Builder<T> {
}
