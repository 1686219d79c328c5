/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): opens a link. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

public class zzaxa {
    public static void a(Context context, Uri uri) {
    }
}
