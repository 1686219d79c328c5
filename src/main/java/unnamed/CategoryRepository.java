/*
 * A process-wide singleton that holds a LiveData of the parsed map. getCategories starts a load
 * through ContentLoader and returns that same LiveData, which is set when the JSON arrives. parse
 * works in two passes, so children can name categories that appear later in the file.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The catalogue's categories by name, from "content/categories.json" on the content server:
 * {"Main": {"type": "Menu", "children": ["Mods", ...]}, "Mods": {"type": "Mods"}, ...}.
 */
public class CategoryRepository {
    private static CategoryRepository instance;
    private final MutableLiveData<Map<String, Category>> categories = new MutableLiveData<>();
    private Context context;

    public static synchronized CategoryRepository getInstance(Context context) {
        if (instance == null) instance = new CategoryRepository();
        // Replaced at every call with the application context, so the singleton never keeps an
        // activity.
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** Asks the server again at every call; each answer replaces the map. */
    public LiveData<Map<String, Category>> getCategories() {
        ContentLoader.loadContentObject(context, "content/categories.json", json -> categories.setValue(parse(json)));
        return categories;
    }

    static Map<String, Category> parse(JSONObject json) {
        // A HashMap, so iterating the map does not follow the order of the file.
        Map<String, Category> map = new HashMap<>();
        for (Iterator<String> names = json.keys(); names.hasNext(); ) {
            String name = names.next();
            map.put(name, new Category(name, json.optJSONObject(name).optString("type")));
        }
        for (Category category : map.values()) {
            JSONArray children = json.optJSONObject(category.getName()).optJSONArray("children");
            // Names that match no key are skipped, and children keep the array's order. Duplicates
            // are added twice: ["Mods","X","Mods"] with X unknown gives [Mods, Mods].
            for (int i = 0; children != null && i < children.length(); i++) {
                Category child = map.get(children.optString(i));
                if (child != null) category.getChildren().add(child);
            }
        }
        return map;
    }
}
