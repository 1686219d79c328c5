/*
 * Lets a ListenerRegistry attach canceled listeners to an AbstractDownloadTask: accept casts its
 * two arguments to listener and registration and passes them, with the owner, to
 * AbstractDownloadTask.register.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;

public final class CanceledListenerAdapter implements ListenerRegistry.Callback {
    public final AbstractDownloadTask owner;

    public CanceledListenerAdapter(AbstractDownloadTask owner) {
        this.owner = owner;
    }

    public static ListenerRegistry.Callback create(AbstractDownloadTask owner) {
        return new CanceledListenerAdapter(owner);
    }

    @Override
    public void accept(Object t, Object u) {
        AbstractDownloadTask.register(this.owner,(OnCanceledListener) t, (AbstractDownloadTask.Registration) u);

    }
}
