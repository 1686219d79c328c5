/* Stand-in for the analytics service (not served here): it only logs the event. */
package unnamed;

import android.content.Context;
import android.util.Log;

public class AnalyticsManager {
    public static void logEvent(Context context, String event, String key, String value) {
        Log.i("AnalyticsManager", event + ": " + key + "=" + value);
    }
}
