/*
 * Implements zzeci for zzdmm.zza and declares no fields or methods of its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdmm;
import com.google.android.gms.internal.ads.zzeci;

public final class NoOpCallback implements zzeci<zzdmm.zza> {
}
