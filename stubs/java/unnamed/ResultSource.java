/* Stand-in for a library provider (its name is not known): gives a value. */
package unnamed;

public interface ResultSource {
    Object get();
}
