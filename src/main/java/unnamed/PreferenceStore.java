/*
 * A lazily built singleton around the "preferences" file. getInstance rebuilds it whenever it is
 * called with a different application context, compared by identity.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's shared preferences. */
public class PreferenceStore {
    private static PreferenceStore instance;
    private final Context context;
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        this.context = context;
        // Only getInstance calls this, always with the application context, so the singleton never
        // holds an activity.
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    /** One store per application (a test host may start a new application in the same process). */
    public static synchronized PreferenceStore getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) instance = new PreferenceStore(application);
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, and getBoolean sees the new value at once.
        preferences.edit().putBoolean(key, value).apply();
    }
}
