/*
 * Holds an event name and a parameter bundle; send passes both to the target's a method, with the
 * fixed string "am" as the first argument.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbgr;

public final class AnalyticsEventEmitter implements AnalyticsEventSource {
    public final String name;
    public final Bundle params;

    public AnalyticsEventEmitter(String name, Bundle params) {
        this.name = name;
        this.params = params;
    }

    @Override
    public final void send(zzbgr target) {
        target.a("am", this.name, this.params);
    }
}
