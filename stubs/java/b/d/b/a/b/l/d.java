// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package b.d.b.a.b.l;

import android.util.Log;

/**
 * Log helpers used around the ad loader set-up.
 */
public class d {
    private static final String TAG = "Ads";

    /** Logs a warning with its cause. */
    public static void H1(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    /** Logs an error with its cause. */
    public static void D1(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
