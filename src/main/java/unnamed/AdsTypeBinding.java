/*
 * An empty final class that implements zzeci for zzdwy and adds no members.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdwy;
import com.google.android.gms.internal.ads.zzeci;

public final class AdsTypeBinding implements zzeci<zzdwy> {
}
