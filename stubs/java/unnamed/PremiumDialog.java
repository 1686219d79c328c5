/* Stand-in for a Mobile Ads SDK internal (not served here): the debug dialog of an ad. */
package unnamed;

import android.content.Context;

public class PremiumDialog {
    public Context context;
}
