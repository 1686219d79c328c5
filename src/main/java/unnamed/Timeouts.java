/*
 * Two shared, non-final timeout values, 10000 and 60000, that any code may change.
 */
package unnamed;

public final class Timeouts {
    public static int shortTimeoutMs = 10000;
    public static int longTimeoutMs = 60000;
}
