/*
 * Runnable that reports a finished precache to its zzbdl target as an onPrecacheEvent, with a map
 * holding the event name, the original and cached sources, and the total duration.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbdl;

import java.util.HashMap;
import java.util.Map;

public final class PrecacheCompleteEvent implements Runnable {

    public final zzbdl target;
    public final String originalSrc;
    public final String cachedSrc;
    public final long duration;

    public PrecacheCompleteEvent(zzbdl target, String originalSrc, String cachedSrc, long duration) {
        this.target = target;
        this.originalSrc = originalSrc;
        this.cachedSrc = cachedSrc;
        this.duration = duration;
    }


    @Override
    public final void run() {
        Map<String, String> hashmap = new HashMap<>();
        hashmap.put("event", "precacheComplete");
        hashmap.put("src", this.originalSrc);
        hashmap.put("cachedSrc", this.cachedSrc);
        // Every map value is a String, so the long duration is converted, e.g. 1500L becomes
        // "1500".
        hashmap.put("totalDuration", Long.toString(this.duration));
        zzbdl.a(this.target, "onPrecacheEvent", hashmap);
    }

}
