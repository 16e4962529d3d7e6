/*
 * On the first touch, swaps the view's touch listener for a new ActivityTouchListener bound to the
 * Splash_Activity_2, so later touches go there. Returning false leaves the current event to the
 * view.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.ui.ActivityTouchListener;
import lanrotra.myphotophonedailer.Activitiess.Splash_Activity_2;

public class SplashActivity2StartTouchListener implements View.OnTouchListener {

    public final Splash_Activity_2 activity;

    public SplashActivity2StartTouchListener(Splash_Activity_2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        view.setOnTouchListener(new ActivityTouchListener(activity));
        return false;
    }
}
