/*
 * Uses two separate maps, so an array and an object can share one key. Every access is
 * synchronized on the class. Entries are never removed, and a second put under a key replaces the
 * first.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Parsed JSON kept in memory for the life of the process, by path or url; null on a miss. */
public class JsonCache {
    private static final Map<String, JSONArray> arrays = new HashMap<>();
    private static final Map<String, JSONObject> objects = new HashMap<>();

    public static synchronized JSONArray getArray(String key) {
        return arrays.get(key);
    }

    public static synchronized JSONObject getObject(String key) {
        return objects.get(key);
    }

    public static synchronized void put(String key, JSONArray array) {
        arrays.put(key, array);
    }

    public static synchronized void put(String key, JSONObject object) {
        objects.put(key, object);
    }
}
