/*
 * Stores the application context and a main-thread Handler in static volatile fields when the app
 * process starts.
 */
package lanrotra.myphotophonedailer.media;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

public class ApplicationLoader extends Application {

    /**
     * Both fields stay null until onCreate runs.
     */
    public static volatile Context appContext;
    public static volatile Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Bound to the main looper, so posted tasks run on the UI thread.
        mainHandler = new Handler(appContext.getMainLooper());
    }
}
