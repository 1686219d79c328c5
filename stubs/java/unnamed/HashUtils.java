/* Stand-in for Guava's hash smearing (package-private in the served Guava). */
package unnamed;

public final class HashUtils {
    public static int smear(int hashCode) {
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }
}
