/*
 * Picks the unit by thresholds of 1024: 1536 gives "1.5 KB" and 3145728 gives "3.0 MB". Locale.US
 * keeps the dot as the decimal separator.
 */
package unnamed;

import java.util.Locale;

/** A byte count as text: B, KB or MB. */
public class SizeFormatter {
    public static String format(long bytes) {
        if (bytes < 1024) return bytes + " B";
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.1f KB", bytes / 1024f);
        return String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024f));
    }
}
