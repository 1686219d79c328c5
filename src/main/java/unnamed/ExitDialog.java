/*
 * Builds and shows the dialog at once. Only OK finishes the given activity; Cancel or dismissing
 * the dialog leaves it open.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.calrovan.addonsforminecraftpe.R;

/** Asks before leaving the app from its root screen. */
public class ExitDialog {
    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_question)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
