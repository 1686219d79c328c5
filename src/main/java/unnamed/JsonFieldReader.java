/*
 * Delegates to optString, which also turns non-string values into text.
 */
package unnamed;

import org.json.JSONObject;

/** A text field of a JSON object; "" when it is missing. */
public class JsonFieldReader {
    public static String getString(JSONObject object, String key) {
        return object.optString(key);
    }
}
