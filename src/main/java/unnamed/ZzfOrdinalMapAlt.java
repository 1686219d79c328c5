/*
 * Builds a table with the same contents as ZzfOrdinalMap, indexed by each zzecd.zzf constant minus
 * one and holding 1 to 7; unassigned slots stay 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzecd;

// Maps zzecd.zzf ordinals to switch indices
public final class ZzfOrdinalMapAlt {
    /**
     * The length comes from zzecd.zzf.a(), so every constant minus one has to be a valid index.
     */
    public static final int[] ordinalMap = new int[zzecd.zzf.a().length];

    static {
        // Separate try blocks mean a missing constant costs only its own slot, which then remains
        // 0.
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
