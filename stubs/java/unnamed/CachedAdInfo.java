/* Stand-in for a Mobile Ads SDK internal (not served here): a cached ad info with the time it was made. */
package unnamed;

import com.google.android.gms.internal.ads.zzars;
import com.google.android.gms.internal.ads.zzaru;

public final class CachedAdInfo {
    public final long timestamp = System.currentTimeMillis();
    public final zzars info;

    public CachedAdInfo(zzaru store, zzars info) {
        this.info = info;
    }
}
