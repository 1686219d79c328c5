/* Stand-in for a push-messaging internal (Firebase Instance ID / Messaging): the messenger of a bound service. */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class BinderServiceProxy {
    public final IBinder binder;

    public BinderServiceProxy(IBinder binder) throws RemoteException {
        if (binder.getInterfaceDescriptor() == null) {
            throw new RemoteException("Invalid interface descriptor");
        }
        this.binder = binder;
    }
}
