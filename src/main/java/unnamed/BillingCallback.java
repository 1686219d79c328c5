/*
 * Holds only the Listener interface. sku names the product that was bought.
 */
package unnamed;

/** What the billing manager tells its screen. */
public class BillingCallback {
    public interface Listener {
        void onPurchased(String sku);

        void onBillingError(int error);
    }
}
