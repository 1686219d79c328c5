/*
 * Builds a JSON DataEncoder from two class-keyed maps, one of object encoders and one of value
 * encoders, with String, Boolean and Date value encoders preloaded by the constructor. Each encode
 * call on the returned serializer passes both maps to a new EncodingWriter, writes the object,
 * then flushes. The String form runs the Writer form against a StringWriter and returns its
 * contents.
 */
package unnamed;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Builder for creating a JSON {@link DataEncoder} from the registered encoders.
 */
public final class JsonEncoderBuilder implements EncoderConfig<JsonEncoderBuilder> {

  public static final ValueEncoder<String> stringEncoder = JsonEncoderBuilder::writeString;
  public static final ValueEncoder<Boolean> booleanEncoder = JsonEncoderBuilder::writeBoolean;
  public static final DateEncoder dateEncoder = new DateEncoder();

  public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  public final Map<Class<?>, ValueEncoder<?>> valueEncoders;

  public JsonEncoderBuilder() {
    objectEncoders = new HashMap<>();
    valueEncoders = new HashMap<>();

    // Because duplicates are rejected, these three preloads make any later registerValueEncoder
    // call for String, Boolean or Date throw.
    registerValueEncoder(String.class, stringEncoder);
    registerValueEncoder(Boolean.class, booleanEncoder);
    registerValueEncoder(Date.class, dateEncoder);
  }

  /**
   * Registers an {@link ObjectEncoder} for objects of type T; throws if one is already registered.
   */
  public <T> JsonEncoderBuilder registerObjectEncoder(Class<T> objectType,
      ObjectEncoder<? super T> objectEncoder) {
    // Keys are exact classes, and a second registration for the same class throws instead of
    // replacing the first. The object map and the value map are checked separately, so one class
    // may appear in both.
    if (objectEncoders.containsKey(objectType)) {
      throw new IllegalArgumentException("Encoder already registered for " + objectType.getName());
    }
    objectEncoders.put(objectType, objectEncoder);
    return this;
  }

  /**
   * Registers a {@link ValueEncoder} for objects of type T; throws if one is already registered.
   */
  public <T> JsonEncoderBuilder registerValueEncoder(Class<T> objectType,
      ValueEncoder<? super T> valueEncoder) {
    if (valueEncoders.containsKey(objectType)) {
      throw new IllegalArgumentException("Encoder already registered for " + objectType.getName());
    }
    valueEncoders.put(objectType, valueEncoder);
    return this;
  }

  /**
   * @return a serializer using the registered encoders.
   */
  public DataEncoder createSerializer() {
    return new DataEncoder() {

      @Override
      public void encode(Object object, Writer writer)
          throws IOException, EncodingException {
        // A new EncodingWriter is made per call, so no writer state carries over between encodes.
        // The flush afterwards pushes any buffered output into the caller's writer.
        EncodingWriter encodingWriter =
            new EncodingWriter(writer, objectEncoders, valueEncoders);
        encodingWriter.writeObject(object);
        encodingWriter.flush();
      }

      @Override
      public String encode(Object object)
          throws EncodingException {
        final StringWriter stringWriter = new StringWriter();
        try {
          encode(object, stringWriter);
        } catch (IOException ignore) {
          // Ignored; whatever was written so far is returned.
        }
        return stringWriter.toString();
      }

    };
  }

  public static final class DateEncoder implements ValueEncoder<Date> {

    /**
     * One static formatter is shared by every DateEncoder. As an example, the Date at epoch
     * millisecond 0 becomes "1970-01-01T00:00:00.000Z".
     */
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    static {
      // Without this line the formatter would use the default time zone while still appending a
      // literal 'Z'.
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void encode(Date date, ValueEncoderContext valueWriter)
        throws IOException {
      valueWriter.add(dateFormat.format(date));
    }
  }

  public static void writeString(String string, ValueEncoderContext valueWriter) throws IOException {
    valueWriter.add(string);
  }


  public static void writeBoolean(Boolean value, ValueEncoderContext valueWriter)
      throws IOException {
    // Unboxing means a null Boolean throws NullPointerException here.
    valueWriter.add(value.booleanValue());
  }

}
