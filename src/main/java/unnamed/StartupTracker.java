/*
 * All the work is in the constructor: each construction reads "count" from the "startups" file (0
 * when absent) and stores it plus one.
 */
package unnamed;

import android.content.Context;

/** Counts how often the editors are opened, in the app's preferences. */
public class StartupTracker {
    public StartupTracker(Context context) {
        android.content.SharedPreferences preferences = context.getSharedPreferences("startups", Context.MODE_PRIVATE);
        preferences.edit().putInt("count", preferences.getInt("count", 0) + 1).apply();
    }
}
