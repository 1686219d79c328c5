/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): an analytics event target. */
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public interface zzbgr {
    void a(String origin, String name, Bundle params);
}
