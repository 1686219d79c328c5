/*
 * Implemented by BaseActivity, where Activity supplies isFinishing and isDestroyed.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

/** The screen a dialog shows itself on. */
public interface ContextCallback {
    boolean isFinishing();

    boolean isDestroyed();

    FragmentManager getFragmentHost();
}
