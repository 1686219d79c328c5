/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): a message handler. */
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface zzaga<T> {
    void a(T target, Map<String, String> params);
}
