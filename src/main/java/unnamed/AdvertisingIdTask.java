/*
 * Fetches the advertising ID info on whichever thread runs this task and hands the outcome to the
 * zzbaj callback: the info on success, or the exception on failure. The library rejects calls made
 * on the main thread with IllegalStateException, which ends up in the catch below.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.internal.ads.zzavx;
import com.google.android.gms.internal.ads.zzazw;
import com.google.android.gms.internal.ads.zzbaj;

import java.io.IOException;

public final class AdvertisingIdTask implements Runnable {

    public final Context context;
    public final zzbaj callback;

    public AdvertisingIdTask(zzavx owner, Context context, zzbaj callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            callback.a(adInfo);
        } catch (IOException | IllegalStateException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            // The callback hears of the failure before it is logged; only the four caught types go
            // this way, and any other exception escapes run().
            callback.a(e);
            zzazw.b("Exception while getting advertising Id info", e);
        }
    }
}
