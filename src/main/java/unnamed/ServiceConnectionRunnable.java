/*
 * Completes a service connection while holding the state's lock. A non-null binder is wrapped in a
 * BinderServiceProxy, the state is set to 2 and onConnected runs, in that order. A null binder, or
 * a RemoteException during that setup, calls fail with 0.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceConnectionRunnable implements Runnable {
	public final IBinder binder;
	public final ServiceConnectionState state;

	public ServiceConnectionRunnable(ServiceConnectionState serviceConnectionState, IBinder iBinder) {
		this.state = serviceConnectionState;
		this.binder = iBinder;
	}

	@Override
	public final void run() {
		synchronized (this.state) {
			if (this.binder != null) {
				try {
					this.state.service = new BinderServiceProxy(this.binder);
					this.state.connectionState = 2;
					this.state.onConnected();
				} catch (RemoteException e) {
					this.state.fail(0, e.getMessage());
				}
			} else {
				this.state.fail(0, "Null service connection");
			}
		}
	}
}
