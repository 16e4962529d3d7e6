// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package b.d.b.a.a;

import android.content.Context;

import app.ads.interstitial.wh2;

/**
 * Ad loader stand-in. a() ignores the request and loads nothing, so no listener is called.
 */
public class c_2 {
    private final Context context;
    private final wh2 builder;

    public c_2(Context context, wh2 builder) {
        this.context = context;
        this.builder = builder;
    }

    /** Loads an ad for the request. Loads nothing. */
    public void a(d request) {
    }
}
