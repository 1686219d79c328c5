package unnamed;

import androidx.fragment.app.DialogFragment;

/** The dialogs' base: an androidx DialogFragment. */
public class BaseDialogFragment extends DialogFragment {
}
