/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): an authenticated cipher (Tink Aead). */
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface zzdsb {
    byte[] a(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;
}
