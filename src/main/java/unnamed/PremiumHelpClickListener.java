/*
 * Dialog button listener that, whichever button is pressed, calls zzq.c() and then opens a fixed
 * help page through zzaxa.a using the owner dialog's context.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.zzaxa;

public final class PremiumHelpClickListener implements DialogInterface.OnClickListener {
    public final PremiumDialog owner;

    public PremiumHelpClickListener(PremiumDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        zzq.c();
        zzaxa.a(this.owner.context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
    }
}
