/*
 * Works only on AppCompatActivity screens, where it makes the support action bar visible and sets
 * the Up arrow. A theme without an action bar leaves everything untouched.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/** Sets up a screen's action bar. */
public class WindowStyler {
    /** Shows the action bar, with the Up arrow when showUp is set. */
    public static void apply(Activity activity, boolean showUp) {
        ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
        if (bar == null) return;
        bar.show();
        bar.setDisplayHomeAsUpEnabled(showUp);
    }

    /** Puts the action bar back as the theme gives it, with no Up arrow. */
    public static void reset(Activity activity) {
        apply(activity, false);
    }
}
