/*
 * Implemented by the list's screen, with position as the row's adapter index.
 */
package unnamed;

/**
 * What a row of the addon list asks its screen to do with the addon at a list position.
 */
public interface AddonActionListener {
    void onItemExport(int position);
}
