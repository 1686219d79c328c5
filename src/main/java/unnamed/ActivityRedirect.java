/*
 * Starts the stored intent from the stored activity with the stored request code when redirect is
 * called, so the result returns to that activity under that code. A null intent makes redirect do
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.internal.DialogRedirect;

public final class ActivityRedirect extends DialogRedirect {
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public ActivityRedirect(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void redirect() {
        if (intent != null) {
            this.activity.startActivityForResult(intent, this.requestCode);
        }
    }
}
