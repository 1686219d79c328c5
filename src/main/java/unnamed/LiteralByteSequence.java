/*
 * A byte sequence backed directly by one array, with every access shifted by getOffset(), which is
 * zero in this class. Slices are returned as BoundedByteSequence views over the same array, or as
 * zzeaq.c when empty. UTF-8 checks go to Utf8 with end indices computed from the offset. Equality
 * first compares sizes, then the j() results, then the bytes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeaq;
import com.google.android.gms.internal.ads.zzear;
import com.google.android.gms.internal.ads.zzebf;
import com.google.android.gms.internal.ads.zzecg;

import java.nio.charset.Charset;

public class LiteralByteSequence extends ByteSequence {
    public final byte[] bytes;

    public int getOffset() {
        return 0;
    }

    public LiteralByteSequence(byte[] bytes) {
        // Null is rejected up front so later indexing needs no checks. The array is stored without
        // copying, so later writes to it show through.
        if (bytes == null) {
            throw new NullPointerException();
        }
        this.bytes = bytes;
    }

    @Override
    public byte k(int index) {
        return this.bytes[index];
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public final zzeaq a(int start, int end) {
        int length = zzeaq.c(start, end, size());
        // A zero length returns zzeaq.c instead of a new view. Otherwise the view shares this
        // array, starting at getOffset() + start.
        return length == 0 ? zzeaq.c : new BoundedByteSequence(this.bytes, getOffset() + start, length);
    }

    @Override
    public void b(byte[] target, int sourceOffset, int targetOffset, int length) {
        System.arraycopy(this.bytes, sourceOffset, target, targetOffset, length);
    }

    @Override
    public byte j(int index) {
        return this.bytes[index];
    }

    @Override
    public final void a(zzear output) {
        output.a(this.bytes, getOffset(), size());
    }

    @Override
    public final String a(Charset charset) {
        return new String(this.bytes, getOffset(), size(), charset);
    }

    @Override
    public final boolean f() {
        int offset = getOffset();
        // Utf8.isValid takes an end index, not a length. With offset 0 and size 5 it checks
        // indices 0 up to 5.
        return Utf8.isValid(this.bytes, offset, size() + offset);
    }

    @Override
    public final zzebf g() {
        return zzebf.a(this.bytes, getOffset(), size(), true);
    }

    @Override
    public final int b(int hash, int offset, int length) {
        return zzecg.a(hash, this.bytes, getOffset() + offset, length);
    }

    @Override
    public final int a(int state, int offset, int length) {
        int start = getOffset() + offset;
        // This is the same conversion: for offset 3 and length 4 the range runs from start 3 to
        // end 7.
        return Utf8.partialIsValid(state, this.bytes, start, length + start);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof zzeaq)) {
            return false;
        }
        if (size() != ((zzeaq) obj).size()) {
            return false;
        }
        // Once sizes match, two empty sequences of any zzeaq kind are equal.
        if (size() == 0) {
            return true;
        }
        if (obj instanceof LiteralByteSequence) {
            LiteralByteSequence literalByteSequence = (LiteralByteSequence) obj;
            int thisHash = this.j();
            int otherHash = literalByteSequence.j();
            // If both j() values are nonzero and differ, the result is false without a byte scan.
            // A zero on either side forces the full comparison.
            if (thisHash != 0 && otherHash != 0 && thisHash != otherHash) {
                return false;
            }
            return this.a(literalByteSequence, 0, this.size());
        }
        // For other zzeaq kinds, the answer comes from the other object's equals with this as the
        // argument.
        return obj.equals(this);
    }

    @Override
    public final boolean a(zzeaq other, int offset, int length) {
        // The requested range [offset, offset + length) must fit inside other; otherwise the call
        // throws IllegalArgumentException.
        if (length > other.size()) {
            int size = size();
            StringBuilder stringBuilder = new StringBuilder(40);
            stringBuilder.append("Length too large: ").append(length);
            stringBuilder.append(size);
            throw new IllegalArgumentException(stringBuilder.toString());
        }
        if (offset + length > other.size()) {
            int size2 = other.size();
            StringBuilder stringBuilder2 = new StringBuilder(59);
            stringBuilder2.append("Ran off end of other: ").append(offset);
            stringBuilder2.append(", ").append(length);
            stringBuilder2.append(", ").append(size2);
            throw new IllegalArgumentException(stringBuilder2.toString());
        }
        if (other instanceof LiteralByteSequence) {
            LiteralByteSequence literalByteSequence = (LiteralByteSequence) other;
            byte[] thisBytes = this.bytes;
            byte[] otherBytes = literalByteSequence.bytes;
            int end = getOffset() + length;
            int thisIndex = this.getOffset();
            // This compares this sequence's first length bytes with other's bytes from offset
            // onward and stops at the first mismatch. For example, offset 2 and length 3 compare
            // this[0..2] with other[2..4].
            for (int otherIndex = literalByteSequence.getOffset() + offset; thisIndex < end; otherIndex++) {
                if (thisBytes[thisIndex] != otherBytes[otherIndex]) {
                    return false;
                }
                thisIndex++;
            }
            return true;
        }
        // For non-literal sequences, other's slice [offset, offset + length) is compared with this
        // sequence's slice [0, length) through their equals.
        return other.a(offset, offset + length).equals(this.a(0, length));
    }
}
