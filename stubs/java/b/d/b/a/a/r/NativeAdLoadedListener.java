// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package b.d.b.a.a.r;

/**
 * Callback for a loaded native ad. The stand-in loader loads nothing, so it is never called.
 */
public interface NativeAdLoadedListener {

    void onNativeAdLoaded(j nativeAd);
}
