// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package app.ads.interstitial;

/**
 * Handler of an ad request, held by AdRequestState. Nothing implements it here.
 */
public interface AdRequestHandler {
}
