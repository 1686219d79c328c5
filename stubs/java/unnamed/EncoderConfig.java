/* Stand-in for firebase-encoders' EncoderConfig, a type only (the served one asks for registerEncoder methods taking
   the served ObjectEncoder). */
package unnamed;

public interface EncoderConfig<T extends EncoderConfig<T>> {
}
