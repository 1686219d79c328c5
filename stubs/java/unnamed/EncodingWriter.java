/* Stand-in for the Firebase encoders JSON writer (package-private in firebase-encoders-json, not served here):
   writes an object as JSON through the registered encoders. */
package unnamed;

import android.util.Base64;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class EncodingWriter implements ValueWriter, ValueEncoderContext {
    private final Writer writer;
    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    private boolean first = true;

    public EncodingWriter(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders) {
        this.writer = writer;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
    }

    @SuppressWarnings("unchecked")
    public EncodingWriter writeObject(Object object) throws IOException {
        if (object == null) {
            writer.write("null");
        } else if (valueEncoders.containsKey(object.getClass())) {
            ((ValueEncoder<Object>) valueEncoders.get(object.getClass())).encode(object, this);
        } else if (objectEncoders.containsKey(object.getClass())) {
            boolean outer = first;
            first = true;
            writer.write('{');
            ((ObjectEncoder<Object>) objectEncoders.get(object.getClass())).encode(object, this);
            writer.write('}');
            first = outer;
        } else if (object instanceof Number) {
            writer.write(object.toString());
        } else if (object instanceof Map) {
            boolean outer = first;
            first = true;
            writer.write('{');
            // Any map key is turned into text with String.valueOf here, while the public Firebase
            // JSON encoder accepts only String keys and throws an EncodingException for a key of
            // another type.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                writeObject(String.valueOf(entry.getKey()), entry.getValue());
            }
            writer.write('}');
            first = outer;
        } else if (object instanceof Collection || object.getClass().isArray()) {
            Object[] items = object instanceof Collection ? ((Collection<?>) object).toArray() : null;
            int length = items != null ? items.length : Array.getLength(object);
            writer.write('[');
            for (int i = 0; i < length; i++) {
                if (i > 0) writer.write(',');
                writeObject(items != null ? items[i] : Array.get(object, i));
            }
            writer.write(']');
        } else {
            throw new EncodingException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
        }
        return this;
    }

    private void name(String name) throws IOException {
        if (!first) writer.write(',');
        first = false;
        add(name);
        writer.write(':');
    }

    @Override
    public ValueWriter writeLong(String name, long value) throws IOException {
        name(name);
        writer.write(Long.toString(value));
        return this;
    }

    @Override
    public ValueWriter writeInt(String name, int value) throws IOException {
        name(name);
        writer.write(Integer.toString(value));
        return this;
    }

    @Override
    public ValueWriter writeObject(String name, Object object) throws IOException {
        name(name);
        writeObject(object);
        return this;
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        writer.write('"');
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') writer.write("\\" + c);
            else if (c < 0x20) writer.write(String.format("\\u%04x", (int) c));
            else writer.write(c);
        }
        writer.write('"');
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        writer.write(Boolean.toString(value));
        return this;
    }

    @Override
    public ValueEncoderContext add(float value) throws IOException {
        return number(value);
    }

    @Override
    public ValueEncoderContext add(double value) throws IOException {
        return number(value);
    }

    @Override
    public ValueEncoderContext add(int value) throws IOException {
        return number(value);
    }

    @Override
    public ValueEncoderContext add(long value) throws IOException {
        return number(value);
    }

    /**
     * Writes the number's toString, so NaN or an infinity comes out as bare NaN or Infinity text;
     * the public encoder writes through android.util.JsonWriter, which throws
     * IllegalArgumentException for those values when not lenient.
     */
    private ValueEncoderContext number(Number value) throws IOException {
        writer.write(value.toString());
        return this;
    }

    @Override
    public ValueEncoderContext add(byte[] bytes) throws IOException {
        return add(Base64.encodeToString(bytes, Base64.NO_WRAP));
    }

    public void flush() throws IOException {
        writer.flush();
    }
}
