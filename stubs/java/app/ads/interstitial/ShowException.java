// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package app.ads.interstitial;

/**
 * Failure while showing an interstitial; the cause is the original error.
 */
public class ShowException extends Exception {

    public ShowException(Throwable cause) {
        super(cause);
    }
}
