// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package app.ads.interstitial;

import android.content.Context;

/**
 * Something that can show an interstitial.
 */
public interface InterstitialShowable {

    void show(boolean isUserInAdDeadZone, Context context) throws AdRuntimeException;
}
