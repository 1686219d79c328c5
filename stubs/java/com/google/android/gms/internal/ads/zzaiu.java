/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): the JavaScript engine and its web view. */
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public class zzaiu {
    public WebView webView;

    public static WebView a(zzaiu engine) {
        return engine.webView;
    }
}
