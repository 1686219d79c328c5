/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): the protobuf extension registry; it finds nothing. */
package com.google.android.gms.internal.ads;

public class zzebq {
    public Object a(zzedo message, int number) {
        return null;
    }
}
