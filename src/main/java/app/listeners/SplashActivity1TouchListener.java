package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.adapters.touch.ActivityTouchListener;
import lanrotra.myphotophonedailer.Activitiess.Splash_Activity1;

public class SplashActivity1TouchListener implements View.OnTouchListener {
    public final Splash_Activity1 activity;

    public SplashActivity1TouchListener(Splash_Activity1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // On the first event this listener swaps in an ActivityTouchListener. Returning false
        // leaves this event to normal handling, so the new listener only sees later events.
        view.setOnTouchListener(new ActivityTouchListener(activity));
        return false;
    }
}
