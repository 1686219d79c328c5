package unnamed;

import java.lang.reflect.Field;

/**
 * A strategy that chooses the name to use for a reflected Field.
 */
public interface FieldNameResolver {

    /** Returns the name to use for the given field. */
    public String resolveName(Field field);
}
