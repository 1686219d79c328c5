/*
 * Builds a table indexed by each zzecd.zzf constant minus one, assigning 1 to 7 in a fixed order;
 * slots left unassigned stay 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzecd;

// Maps zzecd.zzf ordinals to switch indices
public final class ZzfOrdinalMap {
    /**
     * Sized by zzecd.zzf.a().length, so each constant minus one must fall below that length.
     */
    public static final int[] ordinalMap = new int[zzecd.zzf.a().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant leaves only that
        // slot at 0.
        try {
            ordinalMap[zzecd.zzf.d - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[zzecd.zzf.e - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[zzecd.zzf.c - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[zzecd.zzf.f - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[zzecd.zzf.g - 1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[zzecd.zzf.a - 1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[zzecd.zzf.b - 1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
