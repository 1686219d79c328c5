/*
 * Forwards scroll changes from a view's tree observer to a listener held only weakly, so this
 * wrapper does not keep the listener alive. Once the listener has been collected, the next scroll
 * event calls unregister() instead of forwarding.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class WeakScrollListener extends ScrollListenerBase implements ViewTreeObserver.OnScrollChangedListener {

    public final WeakReference<ViewTreeObserver.OnScrollChangedListener> listenerRef;


    public WeakScrollListener(View view, ViewTreeObserver.OnScrollChangedListener listener) {
        super(view);
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final void attach(ViewTreeObserver vto) {
        vto.addOnScrollChangedListener(this);
    }

    @Override
    public final void detach(ViewTreeObserver vto) {
        vto.removeOnScrollChangedListener(this);
    }

    @Override
    public final void onScrollChanged() {
        ViewTreeObserver.OnScrollChangedListener listener = listenerRef.get();
        if (listener != null) {
            listener.onScrollChanged();
        } else {
            // Cleanup is lazy: nothing happens until a scroll event arrives after collection.
            unregister();
        }

    }
}
