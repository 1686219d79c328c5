/*
 * Relays zzil callbacks to the owning zzio: the two carrying values go to zzio.a(owner) and then a
 * static zzio method, while a() calls zzio.q() then zzio.a(owner, true).
 */
package unnamed;

import com.google.android.gms.internal.ads.zzil;
import com.google.android.gms.internal.ads.zzio;

public final class CallbackForwarder implements zzil {

    public final zzio owner;

   public CallbackForwarder(zzio owner) {
       this.owner = owner;
   }

   /**
    * The marker is not read; this only delegates.
    */
   public CallbackForwarder(zzio owner, ConstructorMarker marker) {
        this(owner);
   }

   @Override
   public final void a(int i) {
      zzio.a(this.owner).a(i);
      zzio.b(i);
   }

   @Override
   public final void a() {
      zzio.q();
      zzio.a(this.owner, true);
   }

   @Override
   public final void a(int i, long firstValue, long secondValue) {
      zzio.a(this.owner).a(i, firstValue, secondValue);
      zzio.a(i, firstValue, secondValue);
   }
}
