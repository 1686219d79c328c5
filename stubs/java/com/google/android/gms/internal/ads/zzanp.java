/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): a mediation listener. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzanp {
    void c(String message) throws RemoteException;
}
