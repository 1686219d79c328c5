/*
 * Each constant carries two packed ARGB colour ints that ButtonStyler reads. DEFAULT pairs a
 * parsed hex colour with white text.
 */
package unnamed;

import android.graphics.Color;

/** Button colour sets. */
public enum ButtonTheme {
    DEFAULT(Color.parseColor("#2E7D32"), Color.WHITE);

    public final int background;
    public final int text;

    ButtonTheme(int background, int text) {
        this.background = background;
        this.text = text;
    }
}
