/* Stand-in for the compiler's synthetic-constructor marker: a type only. */
package unnamed;

public final class ConstructorMarker {
}
