// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package app.ads.util;

import android.util.Log;

/**
 * Log helper for the ad code.
 */
public class AdLog {
    private static final String TAG = "Ads";

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
