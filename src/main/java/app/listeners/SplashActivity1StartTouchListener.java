/*
 * On the first touch, swaps the view's touch listener for a new ActivityTouchListener bound to the
 * Splash_Activity1, so later touches go there. Returning false leaves this event to the view
 * itself.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.ui.ActivityTouchListener;
import lanrotra.myphotophonedailer.Activitiess.Splash_Activity1;

public class SplashActivity1StartTouchListener implements View.OnTouchListener {
    public final Splash_Activity1 activity;

    public SplashActivity1StartTouchListener(Splash_Activity1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        view.setOnTouchListener(new ActivityTouchListener(activity));
        return false;
    }
}
