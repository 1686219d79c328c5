/*
 * Adapts zzecd messages to the ExtensionSchema contract: zzecd.zzb instances count as extendable,
 * and their extension FieldSet is read from the zzhxy field, or obtained through p() for changes.
 * Detection, lookup and clearing do work here, while the parsing, sizing and writing methods throw
 * NoSuchMethodError right after their cast.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeaq;
import com.google.android.gms.internal.ads.zzebq;
import com.google.android.gms.internal.ads.zzecd;
import com.google.android.gms.internal.ads.zzedo;

import java.util.Map;

public final class ExtensionSchemaImpl extends ExtensionSchema<zzecd.a> {
    @Override
    public final boolean isExtension(zzedo message) {
        // Any other message type, null included, is treated as having no extensions.
        return message instanceof zzecd.zzb;
    }

    @Override
    public final FieldSet<zzecd.a> getMutableExtensions(Object obj) {
        zzecd.zzb message = (zzecd.zzb) obj;
        // Mutable access goes through p(), whereas getExtensions returns the raw field directly.
        return message.p();
    }

    @Override
    public final void clearExtensions(Object obj) {
        FieldSet<zzecd.a> extensions = getExtensions(obj);
        // Calls e() on the FieldSet from getExtensions, not on the one p() would return.
        extensions.e();
    }

    @Override
    public final FieldSet<zzecd.a> getExtensions(Object obj) {
        zzecd.zzb message = (zzecd.zzb) obj;
        return message.zzhxy;
    }

    @Override
    public final <UT, UB> UB parseExtension(ProtoReader reader, Object obj, zzebq registry, FieldSet<zzecd.a> fieldSet, UB ub, UnknownFieldHandler<UT, UB> unknownFieldsHandler) {
        zzecd.zzd extension = (zzecd.zzd) obj;
        throw new NoSuchMethodError();
    }

    @Override
    public final int getEntrySerializedSize(Map.Entry<?, ?> extension) {
        zzecd.a key = (zzecd.a) extension.getKey();
        throw new NoSuchMethodError();
    }

    @Override
    public final void writeEntry(ProtoWriter writer, Map.Entry<?, ?> extension) {
        zzecd.a key = (zzecd.a) extension.getKey();
        throw new NoSuchMethodError();
    }

    @Override
    public final Object findExtensionByNumber(zzebq registry, zzedo message, int i) {
        // The message and field number are passed on unchanged; nothing is cached here.
        return registry.a(message, i);
    }

    @Override
    public final void parseInto(ProtoReader reader, Object obj, zzebq registry, FieldSet<zzecd.a> fieldSet) {
        zzecd.zzd extension = (zzecd.zzd) obj;
        throw new NoSuchMethodError();
    }

    @Override
    public final void parseFromStream(zzeaq data, Object obj, zzebq registry, FieldSet<zzecd.a> fieldSet) {
        zzecd.zzd extension = (zzecd.zzd) obj;
        throw new NoSuchMethodError();
    }
}
