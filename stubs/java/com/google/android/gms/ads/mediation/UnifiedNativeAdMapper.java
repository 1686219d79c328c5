/* Stand-in for the Mobile Ads mediation API (not served here): a type only. */
package com.google.android.gms.ads.mediation;

public abstract class UnifiedNativeAdMapper {
}
