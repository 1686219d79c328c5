/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): a Tink private-key type manager. */
package com.google.android.gms.internal.ads;

import java.util.Set;

public abstract class zzdsy {
    public abstract Set<Class<?>> d();

    public abstract Class<?> e();
}
