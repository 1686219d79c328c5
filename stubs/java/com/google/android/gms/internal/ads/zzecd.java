/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): the protobuf message base, its method kinds (1 to 7) and extendable messages. */
package com.google.android.gms.internal.ads;

import unnamed.FieldSet;

public abstract class zzecd {
    public static final class zzf {
        public static final int a = 1, b = 2, c = 3, d = 4, e = 5, f = 6, g = 7;

        public static int[] a() {
            return new int[] {a, b, c, d, e, f, g};
        }
    }

    public static final class a {
    }

    public abstract static class zzb {
        public FieldSet<a> zzhxy = new FieldSet<>();

        public FieldSet<a> p() {
            return zzhxy;
        }
    }

    public static class zzd {
    }
}
