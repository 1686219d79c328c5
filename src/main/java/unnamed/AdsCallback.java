/*
 * Holds only the Listener interface and keeps no state of its own.
 */
package unnamed;

/** What decides about ads tells its screen. */
public class AdsCallback {
    public interface Listener {
        void onAdsAllowed(boolean enabled);

        void onShowInterstitial(boolean show);
    }
}
