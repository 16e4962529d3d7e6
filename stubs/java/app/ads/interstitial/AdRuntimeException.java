// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package app.ads.interstitial;

/**
 * Unchecked failure reported by InterstitialShowable.show.
 */
public class AdRuntimeException extends RuntimeException {

    public AdRuntimeException(Throwable cause) {
        super(cause);
    }
}
