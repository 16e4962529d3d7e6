// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package app.ads.interstitial;

import b.d.b.a.a.r.c_2;

/**
 * Wraps the native ad options for the loader builder.
 */
public class c2 {
    public final c_2 options;

    public c2(c_2 options) {
        this.options = options;
    }
}
