/*
 * Tints the background through ViewCompat, so the tint also applies on older platform versions,
 * and sets the text colour directly.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.widget.Button;

import androidx.core.view.ViewCompat;

/** Gives a button the colours of a theme. */
public class ButtonStyler {
    public static void apply(Button button, ButtonTheme theme) {
        ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(theme.background));
        button.setTextColor(theme.text);
    }
}
