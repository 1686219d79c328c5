/* Stand-in for the crash-report service (not served here): it only logs the exception. */
package unnamed;

import android.util.Log;

public class CrashReporter {
    public static void logException(Exception e) {
        Log.e("CrashReporter", "reported", e);
    }
}
