/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): an immutable set (Guava), its list view made once. */
package com.google.android.gms.internal.ads;

import java.util.AbstractSet;

public abstract class zzdpb<E> extends AbstractSet<E> {
    private zzdou<E> asList;

    public abstract int a(Object[] target, int offset);

    public abstract zzdpp<E> c();

    public abstract Object[] d();

    public abstract int e();

    public abstract int f();

    public abstract boolean h();

    public abstract boolean i();

    public abstract zzdou<E> j();

    public zzdou<E> g() {
        if (asList == null) asList = j();
        return asList;
    }
}
