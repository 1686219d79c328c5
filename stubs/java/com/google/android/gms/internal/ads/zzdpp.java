/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): an unmodifiable iterator (Guava). */
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public abstract class zzdpp<E> implements Iterator<E> {
}
