/* Stand-in for the Mobile Ads mediation API (not served here): only the called member. */
package com.google.android.gms.ads.mediation;

public interface MediationAdLoadCallback<A, C> {
    void onFailure(String error);
}
