/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): an immutable list over an array (Guava). */
package com.google.android.gms.internal.ads;

import java.util.AbstractList;
import java.util.NoSuchElementException;

public abstract class zzdou<E> extends AbstractList<E> {
    public static <E> zzdou<E> b(Object[] elements, int size) {
        return new zzdou<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public E get(int index) {
                if (index >= size) throw new IndexOutOfBoundsException();
                return (E) elements[index];
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    @Override
    public zzdpp<E> iterator() {
        return new zzdpp<E>() {
            private int next;

            @Override
            public boolean hasNext() {
                return next < size();
            }

            @Override
            public E next() {
                if (!hasNext()) throw new NoSuchElementException();
                return get(next++);
            }
        };
    }
}
