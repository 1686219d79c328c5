/*
 * A read-only view of a catalogue entry: its name and its type.
 */
package unnamed;

/** Something of the catalogue with a name and a type ("Mods", "Maps", "Wallpapers" ...); the type is never null. */
public interface McpeCategory {
    String getName();

    String getType();
}
