package app.gallery2;

import lanrotra.myphotophonedailer.media.ApplicationLoader;

public class DisplayUtils {
    static {
        float density = ApplicationLoader.applicationContext.getResources().getDisplayMetrics().density;
    }

    /**
     * Posts to the application handler, so the runnable runs later on that handler's thread.
     */
    public static void postToUi(Runnable runnable) {
        ApplicationLoader.applicationHandler.post(runnable);
    }

    /**
     * Uses system resource metrics, giving the full display width in pixels.
     */
    public static int getScreenWidth() {
        return ApplicationLoader.applicationContext.getResources().getSystem().getDisplayMetrics().widthPixels;
    }
}
