/*
 * Keeps the raw text with its stamp and is Serializable, so it can be written to a file and read
 * back. Each toArray or toObject call parses the text again, so callers get fresh objects and
 * parse errors become empty results.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/** A downloaded JSON text and the server's stamp of it, as stored in "<name>.out". */
public class CachedResponse implements Serializable {
    /**
     * Kept fixed so that files written earlier still deserialize. Changing it makes old files fail
     * to read.
     */
    private static final long serialVersionUID = 1L;

    private final String content;
    private final long stamp;

    public CachedResponse(String content, long stamp) {
        this.content = content;
        this.stamp = stamp;
    }

    /** The text as an array; an empty one when it does not parse. */
    public JSONArray toArray() {
        try {
            return new JSONArray(content);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** The text as an object; an empty one when it does not parse. */
    public JSONObject toObject() {
        try {
            return new JSONObject(content);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public long getStamp() {
        return stamp;
    }
}
