/* Stand-in for a Firebase components internal: a component factory. */
package unnamed;

public interface ValueSupplier {
    Object create(Chain chain);
}
