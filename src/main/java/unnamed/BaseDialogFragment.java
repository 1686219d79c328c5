/*
 * Every dialog extends this class, so their plain fields keep their values across configuration
 * changes without going through a Bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** The dialogs' base: an androidx DialogFragment whose instance, with its listener and items, outlives a rotation. */
public class BaseDialogFragment extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
}
