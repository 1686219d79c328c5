/*
 * When run, looks up the holder's key through GoogleApiManager.zaa.c and calls a() on the object
 * that comes back.
 */
package unnamed;

public final class ApiDisconnectRunnable implements Runnable {
    public final ApiConnectionHolder holder;

    public ApiDisconnectRunnable(ApiConnectionHolder apiConnectionHolder) {
        this.holder = apiConnectionHolder;
    }

    @Override
    public final void run() {
        GoogleApiManager.zaa.c(this.holder.key).a();
    }
}
