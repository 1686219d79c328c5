/*
 * Passes true to the zzbek target's a method only when params maps "custom_close" to the string
 * "1". A missing key or any other value gives false.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaga;
import com.google.android.gms.internal.ads.zzbek;

import java.util.Map;

public final class CustomCloseHandler implements zzaga {
    @Override
    public final void a(Object target, Map params) {
        ((zzbek) target).a("1".equals(params.get("custom_close")));
    }
}
