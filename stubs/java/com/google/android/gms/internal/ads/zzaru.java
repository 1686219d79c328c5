/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): a per-context cache. */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class zzaru {
    private final Map<Context, Object> cache = new HashMap<>();

    public static Map<Context, Object> a(zzaru store) {
        return store.cache;
    }
}
