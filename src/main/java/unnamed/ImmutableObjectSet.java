/*
 * An immutable set backed by two arrays. elements holds the members in order for copying and for
 * j, while table is an open-addressed hash table that contains searches with linear probing. The
 * hash code is stored at construction rather than computed, and size limits every copy. The shared
 * EMPTY instance has a null table, so contains on it returns false.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdou;
import com.google.android.gms.internal.ads.zzdpb;
import com.google.android.gms.internal.ads.zzdpp;

import java.util.Iterator;

public final class ImmutableObjectSet<E> extends zzdpb<E> {
    public static final ImmutableObjectSet<Object> EMPTY = new ImmutableObjectSet<>(new Object[0], 0, null, 0, 0);
    public final transient Object[] elements;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int hash;
    public final transient int size;

    public ImmutableObjectSet(Object[] elements, int hash, Object[] table, int mask, int size) {
        this.elements = elements;
        this.table = table;
        this.mask = mask;
        this.hash = hash;
        this.size = size;
    }

    @Override
    public final int a(Object[] target, int offset) {
        // Copies the first size elements into target at offset and returns the next free index;
        // offset 3 with size 4 fills indices 3 to 6 and returns 7.
        System.arraycopy(this.elements, 0, target, offset, this.size);
        return offset + this.size;
    }

    @Override
    public final zzdpp<E> c() {
        return (zzdpp) g().iterator();
    }

    @Override
    public final boolean contains(Object object) {
        Object[] table = this.table;
        if (object == null || table == null) {
            return false;
        }
        // Open addressing with linear probing over the hash table.
        int index = HashUtils.smear(object == null ? 0 : object.hashCode());
        // The loop ends only on a null slot or a match, so the table must keep at least one null
        // slot.
        while (true) {
            // Masking wraps the probe: with mask 7, a search starting at 6 checks 6, then 7, then
            // 0.
            index &= this.mask;
            Object candidate = table[index];
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(object)) {
                return true;
            }
            index++;
        }
    }

    @Override
    public final Object[] d() {
        // Returns the backing array itself, not a copy.
        return this.elements;
    }

    @Override
    public final int e() {
        return 0;
    }

    @Override
    public final int f() {
        return this.size;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final boolean h() {
        return false;
    }

    @Override
    public final boolean i() {
        return true;
    }

    @Override
    public final Iterator iterator() {
        return c();
    }

    @Override
    public final zzdou<E> j() {
        return zzdou.b(this.elements, this.size);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
