/*
 * Gives the AppCompat support action bar and support fragment manager the names the rest of the
 * code uses. isFinishing and isDestroyed for ContextCallback come from Activity itself.
 */
package unnamed;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/** The addon creator's screens: an AppCompat activity that dialogs can show themselves on. */
public class BaseActivity extends AppCompatActivity implements ContextCallback {
    public ActionBar getTitleBar() {
        return getSupportActionBar();
    }

    @Override
    public FragmentManager getFragmentHost() {
        return getSupportFragmentManager();
    }
}
