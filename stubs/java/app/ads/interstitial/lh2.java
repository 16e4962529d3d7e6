// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package app.ads.interstitial;

import android.content.Context;

/**
 * Creates the ad loader builder for an ad unit.
 */
public class lh2 {
    private final fh2 client;
    private final Context context;
    private final String adUnitId;
    private final ra adapterCreator;

    public lh2(fh2 client, Context context, String adUnitId, ra adapterCreator) {
        this.client = client;
        this.context = context;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    /** Returns a new ad loader builder (a wh2). */
    public Object b(Context context, boolean flag) {
        return new wh2();
    }
}
