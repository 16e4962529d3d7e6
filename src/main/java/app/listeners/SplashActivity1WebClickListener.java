/*
 * Starts WebActivity from the Splash_Activity1 it was built with, using an explicit Intent on each
 * click. The splash activity is not finished here, so it stays on the back stack.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import lanrotra.myphotophonedailer.Activitiess.Splash_Activity1;
import lanrotra.myphotophonedailer.Activitiess.WebActivity;

/**
 * on button click, it will start the WebActivity class
 */
public class SplashActivity1WebClickListener implements View.OnClickListener {
    public final Splash_Activity1 activity;

    public SplashActivity1WebClickListener(Splash_Activity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebActivity.class);
        activity.startActivity(intent);
    }
}
