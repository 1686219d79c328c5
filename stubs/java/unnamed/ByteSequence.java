/* Stand-in for a protobuf-lite internal (package-private in the served protobuf): the byte string leaf. */
package unnamed;

import com.google.android.gms.internal.ads.zzeaq;

public abstract class ByteSequence extends zzeaq {
    public abstract boolean a(zzeaq other, int offset, int length);
}
