/*
 * Adapts a MediationAdLoadCallback for unified native ads so that a failure message is forwarded
 * to the stored zzanp callback through its c method.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.internal.ads.zzalv;
import com.google.android.gms.internal.ads.zzanp;
import com.google.android.gms.internal.ads.zzaoa;
import com.google.android.gms.internal.ads.zzazw;

public final class NativeAdLoadCallback implements MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> {
    public final zzanp callback;

    public NativeAdLoadCallback(zzaoa adapter, zzanp callback, zzalv listener) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(String message) {
        try {
            this.callback.c(message);
        } catch (RemoteException e) {
            // A RemoteException from that call is caught and passed to zzazw.b with an empty
            // message, so onFailure never throws it.
            zzazw.b("", e);
        }
    }
}
