/*
 * Turns each of four zzdks callbacks into its own event object wrapping the request, plus the
 * Throwable in the failure case. Each event goes to the inherited a method of zzbui, which was
 * built with the given set of zzbvt listeners.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbui;
import com.google.android.gms.internal.ads.zzbvt;
import com.google.android.gms.internal.ads.zzdkd;
import com.google.android.gms.internal.ads.zzdkr;
import com.google.android.gms.internal.ads.zzdks;
import com.google.android.gms.internal.ads.zzdla;

import java.util.Set;

public final class LoadEventDispatcher extends zzbui<zzdla> implements zzdks<zzdkr> {
    public LoadEventDispatcher(Set<zzbvt<zzdla>> set) {
        super(set);
    }

    @Override
    public final void a(zzdkd<zzdkr, ?> request) {
        a(new LoadedEvent(request));
    }

    @Override
    public final void b(zzdkd<zzdkr, ?> request) {
        a(new ClickedEvent(request));
    }

    @Override
    public final void c(zzdkd<zzdkr, ?> request) {
        a(new ImpressionEvent(request));
    }

    @Override
    public final void a(zzdkd<zzdkr, ?> request, Throwable error) {
        a(new FailedEvent(request, error));
    }
}
