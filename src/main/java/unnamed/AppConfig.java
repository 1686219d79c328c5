/*
 * A single process-wide static flag. It is false until some code sets it.
 */
package unnamed;

/**
 * How the app was started. Standalone means the addon creator is the app's own first screen: it
 * then has no Up arrow, takes two back presses to exit and offers the settings menu.
 */
public class AppConfig {
    public static boolean isStandalone;
}
