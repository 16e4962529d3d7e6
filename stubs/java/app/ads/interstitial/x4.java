// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package app.ads.interstitial;

import b.d.b.a.a.r.NativeAdLoadedListener;

/**
 * Wraps the app's native ad callback. It is never called, since nothing loads.
 */
public class x4 {
    public final NativeAdLoadedListener listener;

    public x4(NativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
