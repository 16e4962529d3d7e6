// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package app.ads.interstitial;

import b.d.b.a.a.b_2;

/**
 * Wraps the app's ad listener for the loader builder. It is never called, since nothing loads.
 */
public class rg2 {
    public final b_2 listener;

    public rg2(b_2 listener) {
        this.listener = listener;
    }
}
