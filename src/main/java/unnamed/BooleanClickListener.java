/*
 * A click listener that calls a(true) on its stored zzaor for every click, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.internal.ads.zzaor;

public final class BooleanClickListener implements View.OnClickListener {

    public final zzaor target;

    public BooleanClickListener(zzaor action) {
        this.target = action;
    }

    @Override
    public final void onClick(View view) {
        this.target.a(true);
    }
}
