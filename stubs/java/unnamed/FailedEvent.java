/* Stand-in for a Mobile Ads SDK internal (not served here): the failed ad request event sent to a listener. */
package unnamed;

import com.google.android.gms.internal.ads.zzdkd;
import com.google.android.gms.internal.ads.zzdkr;
import com.google.android.gms.internal.ads.zzdla;

public final class FailedEvent implements ListenerCallback<zzdla> {
    private final zzdkd<zzdkr, ?> request;
    private final Throwable error;

    public FailedEvent(zzdkd<zzdkr, ?> request, Throwable error) {
        this.request = request;
        this.error = error;
    }

    @Override
    public void send(zzdla listener) {
        listener.a(request, error);
    }
}
