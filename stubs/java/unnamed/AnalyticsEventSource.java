/* Stand-in for a Mobile Ads SDK internal (not served here): a callback sent to an analytics event target. */
package unnamed;

import com.google.android.gms.internal.ads.zzbgr;

public interface AnalyticsEventSource extends ListenerCallback<zzbgr> {
}
