/*
 * On the first touch, replaces the view's touch listener with a new ActivityTouchListener for the
 * Splash_Activity1, so later touches go there. Returning false leaves the current event to the
 * view's own handling.
 */
package app.listeners;

import android.os.Process;
import android.view.MotionEvent;
import android.view.View;

import app.ui.ActivityTouchListener;
import lanrotra.myphotophonedailer.Activitiess.Splash_Activity1;

public class SplashActivity1PolicyTouchListener implements View.OnTouchListener {
    public final Splash_Activity1 activity;

    public SplashActivity1PolicyTouchListener(Splash_Activity1 activity) {
        this.activity = activity;
    }

    /**
     * The exit step after an exit screen finishes: ends the app process.
     */
    public static void exitApp() {
        // Kills the current process by its own pid, so no further lifecycle callbacks run.
        Process.killProcess(Process.myPid());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        view.setOnTouchListener(new ActivityTouchListener(activity));
        return false;
    }
}
