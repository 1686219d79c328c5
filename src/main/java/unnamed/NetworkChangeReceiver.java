/*
 * Broadcast receiver that ignores the intent's contents and calls zzev.a on its owner for every
 * broadcast it receives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.zzev;

public final class NetworkChangeReceiver extends BroadcastReceiver {

    public final zzev owner;

    public NetworkChangeReceiver(zzev owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        zzev.a(this.owner);

    }
}
