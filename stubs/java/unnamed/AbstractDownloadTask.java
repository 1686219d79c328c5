/* Stand-in for a Firebase Storage task internal: a storage task; a cancel reaches the listener. */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;

public abstract class AbstractDownloadTask {
    public interface Registration {
    }

    public static void register(AbstractDownloadTask task, OnCanceledListener listener, Registration registration) {
        listener.onCanceled();
    }
}
