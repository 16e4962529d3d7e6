// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package app.ads.interstitial;

/**
 * Adapter creator stand-in, handed to lh2. It does nothing.
 */
public class ra {
}
