/* Stand-in for a Mobile Ads SDK internal (not served here): the ad request event sent to a listener. */
package unnamed;

import com.google.android.gms.internal.ads.zzdkd;
import com.google.android.gms.internal.ads.zzdkr;
import com.google.android.gms.internal.ads.zzdla;

public final class LoadedEvent implements ListenerCallback<zzdla> {
    private final zzdkd<zzdkr, ?> request;

    public LoadedEvent(zzdkd<zzdkr, ?> request) {
        this.request = request;
    }

    @Override
    public void send(zzdla listener) {
        listener.a(request);
    }
}
