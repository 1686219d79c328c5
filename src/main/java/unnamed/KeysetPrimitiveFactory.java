/*
 * Builds zzdsv objects from the stored zzdsy and zzdsm managers, either for a requested class or
 * for the class that keyManager.e() returns. a() returns the class set from keyManager.d(), and
 * c() and d() return the runtime classes of the two managers.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdsh;
import com.google.android.gms.internal.ads.zzdsm;
import com.google.android.gms.internal.ads.zzdsv;
import com.google.android.gms.internal.ads.zzdsx;
import com.google.android.gms.internal.ads.zzdsy;

import java.security.GeneralSecurityException;
import java.util.Set;

public final class KeysetPrimitiveFactory implements zzdsx.a {
    public final zzdsy keyManager;
    public final zzdsm companionManager;

    public KeysetPrimitiveFactory(zzdsy keyManager, zzdsm companionManager) {
        this.keyManager = keyManager;
        this.companionManager = companionManager;
    }

    @Override
    public final <Q> zzdsh<Q> a(Class<Q> cls) throws GeneralSecurityException {
        try {
            return new zzdsv<>(this.keyManager, this.companionManager, cls);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the zzdsv constructor becomes a checked
            // GeneralSecurityException, which keeps the original exception as its cause.
            throw new GeneralSecurityException("Primitive type not supported", e);
        }
    }

    @Override
    public final Set<Class<?>> a() {
        return this.keyManager.d();
    }

    @Override
    public final zzdsh<?> b() {
        zzdsy manager = this.keyManager;
        return new zzdsv<>(manager, this.companionManager, manager.e());
    }

    @Override
    public final Class<?> c() {
        return this.companionManager.getClass();
    }

    @Override
    public final Class<?> d() {
        return this.keyManager.getClass();
    }
}
