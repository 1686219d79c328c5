/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): the JavaScript engine error. */
package com.google.android.gms.internal.ads;

public class zzake extends Exception {
    public zzake(String message) {
        super(message);
    }
}
