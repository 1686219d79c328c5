/* Stand-in for a protobuf-lite internal (package-private in the served protobuf): the extension schema. */
package unnamed;

import com.google.android.gms.internal.ads.zzeaq;
import com.google.android.gms.internal.ads.zzebq;
import com.google.android.gms.internal.ads.zzedo;

import java.util.Map;

public abstract class ExtensionSchema<T> {
    public abstract boolean isExtension(zzedo message);

    public abstract FieldSet<T> getMutableExtensions(Object message);

    public abstract void clearExtensions(Object message);

    public abstract FieldSet<T> getExtensions(Object message);

    public abstract <UT, UB> UB parseExtension(ProtoReader reader, Object extension, zzebq registry, FieldSet<T> extensions,
            UB unknownFields, UnknownFieldHandler<UT, UB> unknownFieldHandler);

    public abstract int getEntrySerializedSize(Map.Entry<?, ?> entry);

    public abstract void writeEntry(ProtoWriter writer, Map.Entry<?, ?> entry);

    public abstract Object findExtensionByNumber(zzebq registry, zzedo message, int number);

    public abstract void parseInto(ProtoReader reader, Object extension, zzebq registry, FieldSet<T> extensions);

    public abstract void parseFromStream(zzeaq data, Object extension, zzebq registry, FieldSet<T> extensions);
}
