/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): the Tink key-manager container. */
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;
import java.util.Set;

public class zzdsx {
    public interface a {
        <Q> zzdsh<Q> a(Class<Q> primitive) throws GeneralSecurityException;

        Set<Class<?>> a();

        zzdsh<?> b();

        Class<?> c();

        Class<?> d();
    }
}
