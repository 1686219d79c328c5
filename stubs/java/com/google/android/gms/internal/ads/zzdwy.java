/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): a type only, no members are called. */
package com.google.android.gms.internal.ads;

public class zzdwy {
}
