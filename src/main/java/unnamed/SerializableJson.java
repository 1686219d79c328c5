/*
 * Stores the JSON as text at construction and parses a fresh JSONObject on each getJson call.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/** A JSONObject carried in an Intent: kept as its text, since JSONObject is not Serializable. */
public class SerializableJson implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String text;

    public SerializableJson(JSONObject json) {
        this.text = json.toString();
    }

    public JSONObject getJson() {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
