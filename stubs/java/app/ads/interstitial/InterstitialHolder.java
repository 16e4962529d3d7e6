// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package app.ads.interstitial;

/**
 * Holds the interstitial ad, an InterstitialAdWrapper, or null when none is loaded.
 */
public class InterstitialHolder {
    public Object ad;
}
