/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): a video view sending events. */
package com.google.android.gms.internal.ads;

import java.util.Map;

public class zzbdl {
    public static void a(zzbdl target, String event, Map<String, String> params) {
    }
}
