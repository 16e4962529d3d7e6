// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package app.ads.interstitial;

/**
 * Interstitial ad with the service that shows it.
 */
public class InterstitialAdWrapper {
    public AdService adService;
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The service that shows an interstitial. */
    public interface AdService {
        void showInterstitial();
    }
}
