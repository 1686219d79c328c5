/*
 * Returns ad info for a context, caching it per context in the map reached through zzaru.a(store).
 * Every call writes a new CachedAdInfo back, even when the cached info was only the base for the
 * new one.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.zzabf;
import com.google.android.gms.internal.ads.zzarr;
import com.google.android.gms.internal.ads.zzars;
import com.google.android.gms.internal.ads.zzaru;

import java.util.concurrent.Callable;

public final class AdInfoCallable implements Callable {
    public final zzaru store;
    public final Context context;

    public AdInfoCallable(zzaru store, Context context) {
        this.store = store;
        this.context = context;
    }

    @Override
    public final Object call() {
        CachedAdInfo cachedAdInfo = (CachedAdInfo) zzaru.a(this.store).get(this.context);

        zzars adInfo;
        // Reuse the cached info unless it has expired
        if (cachedAdInfo == null || cachedAdInfo.timestamp + zzabf.a.a().longValue() < zzq.j().a()) {
            adInfo = (new zzarr(this.context)).a();
        } else {
            adInfo = (new zzarr(this.context, cachedAdInfo.info)).a();
        }

        CachedAdInfo newCachedInfo = new CachedAdInfo(this.store, adInfo);
        zzaru.a(this.store).put(this.context, newCachedInfo);

        return adInfo;
    }
}
