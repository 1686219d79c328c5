/*
 * Plain static fields shared across the process, with no synchronization. Both start false.
 */
package unnamed;

/** App-wide flags: removeAds is read from the stored "remove_ads" preference at start. */
public class Config {
    public static boolean removeAds;
    /** True while the root category screen (ActivityMain) is in front. */
    public static boolean isRootScreen;
}
