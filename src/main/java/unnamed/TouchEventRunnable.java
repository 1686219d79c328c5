/*
 * When run, builds a MotionEvent with action ACTION_DOWN, down time 0, and the stored time and
 * coordinates, and passes it to zzdl.b().a. Any exception goes to zzdl.c().a along with 2022 and
 * -1.
 */
package unnamed;

import android.view.MotionEvent;

import com.google.android.gms.internal.ads.zzdl;

public final class TouchEventRunnable implements Runnable {
    public final int eventTime;
    public final int x;
    public final int y;

    public TouchEventRunnable(zzdl owner, int eventTime, int x, int y) {
        this.eventTime = eventTime;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        try {
            zzdl.b().a(MotionEvent.obtain(0, this.eventTime, 0, this.x, this.y, 0));
        } catch (Exception e) {
            zzdl.c().a(2022, -1L, e);
        }
    }
}
