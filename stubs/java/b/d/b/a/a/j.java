// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package b.d.b.a.a;

import android.content.Context;

/**
 * Interstitial ad stand-in. Requests are ignored, so no ad is ever loaded: a() is always false
 * and f() shows nothing.
 */
public class j {
    private final Context context;
    private String adUnitId;
    private b_2 listener;
    private boolean loaded = false;

    public j(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the ad listener. It is never called, since nothing loads. */
    public void c(b_2 listener) {
        this.listener = listener;
    }

    /** Requests an ad. Loads nothing. */
    public void b(d request) {
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad; with no ad loaded this does nothing. */
    public void f() {
    }
}
