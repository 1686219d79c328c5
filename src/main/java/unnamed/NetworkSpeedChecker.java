/*
 * Keeps one process-wide measured speed that callers set directly and the static checks read.
 */
package unnamed;

/**
 * Whether a download is worth starting on the link: a link whose speed was never measured counts as fast; on a
 * measured slow link a file that would take more than a minute is refused.
 */
public class NetworkSpeedChecker {
    static final long FAST_BYTES_PER_SECOND = 1024 * 1024;
    static final long MAX_SECONDS = 60;
    /** Bytes per second, or 0 when not measured. */
    public static long bytesPerSecond;

    public static boolean isFast() {
        return bytesPerSecond == 0 || bytesPerSecond >= FAST_BYTES_PER_SECOND;
    }

    public static long getBytesPerSecond() {
        return bytesPerSecond;
    }

    public static boolean takesTooLong(long size, long speed) {
        // Whole-second division: 90 MB at 1 MB/s gives 90 > 60 and is refused, while 60.9 s rounds
        // down to 60 and passes.
        return size / speed > MAX_SECONDS;
    }
}
