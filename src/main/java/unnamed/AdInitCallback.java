/*
 * Serves as the initialization-complete callback for a mediation adapter; success and failure are
 * both accepted without any action taken.
 */
package unnamed;

import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.internal.ads.zzahc;
import com.google.android.gms.internal.ads.zzaml;

public final class AdInitCallback implements InitializationCompleteCallback {
    public AdInitCallback(zzaml adapter, zzahc listener) {
    }


    @Override
    public void onInitializationSucceeded() {

    }

    @Override
    public void onInitializationFailed(String s) {

    }
}
