/*
 * When run, passes the stored HTML string to loadData on the object that zzaiu.a returns for the
 * stored loader, as text/html in UTF-8.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaiu;

public final class HtmlLoaderRunnable implements Runnable {
    public final zzaiu loader;
    public final String html;

    public HtmlLoaderRunnable(zzaiu loader, String html) {
        this.loader = loader;
        this.html = html;
    }

    @Override
    public final void run() {
        zzaiu.a(this.loader).loadData(this.html, "text/html", "UTF-8");
    }
}
