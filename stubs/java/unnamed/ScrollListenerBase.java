/* Stand-in for a Mobile Ads SDK internal (not served here): a view-tree listener that unregisters from its weakly held view. */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public abstract class ScrollListenerBase {
    private final WeakReference<View> viewRef;

    public ScrollListenerBase(View view) {
        viewRef = new WeakReference<>(view);
    }

    public abstract void attach(ViewTreeObserver vto);

    public abstract void detach(ViewTreeObserver vto);

    public final void unregister() {
        View view = viewRef.get();
        if (view != null && view.getViewTreeObserver().isAlive()) {
            detach(view.getViewTreeObserver());
        }
    }
}
