/*
 * A zzbal task that, when run, hands its zzbaj callback a new zzake carrying the message "Cannot
 * get Javascript Engine".
 */
package unnamed;

import com.google.android.gms.internal.ads.zzake;
import com.google.android.gms.internal.ads.zzbaj;
import com.google.android.gms.internal.ads.zzbal;

public final class JavascriptEngineFailureTask implements zzbal {
    public final zzbaj callback;

    @Override
    public final void run() {
        this.callback.a(new zzake("Cannot get Javascript Engine"));
    }

    public JavascriptEngineFailureTask(zzbaj callback) {
        this.callback = callback;
    }
}
