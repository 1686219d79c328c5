/*
 * Keeps one zzbjm, made at class load, that getSharedAd always returns.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbjm;

public final class SharedAdHolder {

    public static final zzbjm sharedAd = new zzbjm();

    public static zzbjm getSharedAd() {
        return sharedAd;
    }
}
