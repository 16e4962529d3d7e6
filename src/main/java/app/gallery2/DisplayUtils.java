/*
 * Lets gallery code run work on the main-thread handler held by ApplicationLoader and read the
 * screen width in pixels.
 */
package app.gallery2;

import lanrotra.myphotophonedailer.media.ApplicationLoader;

public class DisplayUtils {
    static {
        float density = ApplicationLoader.appContext.getResources().getDisplayMetrics().density;
    }

    public static void postToUi(Runnable runnable) {
        ApplicationLoader.mainHandler.post(runnable);
    }

    public static int getScreenWidth() {
        return ApplicationLoader.appContext.getResources().getSystem().getDisplayMetrics().widthPixels;
    }
}
