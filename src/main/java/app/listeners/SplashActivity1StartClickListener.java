/*
 * Handles the start click. On API 23 and above, it opens Splash_Activity_2 and then calls
 * Splash_Activity.showInterstitial only when checkAndRequestPermissions returns true; otherwise
 * the click does nothing further. On older versions, it calls openNextActivity instead.
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import lanrotra.myphotophonedailer.Activitiess.Splash_Activity;
import lanrotra.myphotophonedailer.Activitiess.Splash_Activity1;
import lanrotra.myphotophonedailer.Activitiess.Splash_Activity_2;

public class SplashActivity1StartClickListener implements View.OnClickListener {
    public final Splash_Activity1 activity;

    public SplashActivity1StartClickListener(Splash_Activity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Splash_Activity1.checkAndRequestPermissions(activity)) {
                activity.startActivity(new Intent(activity, Splash_Activity_2.class));
                Splash_Activity.showInterstitial();
            }

        } else {
            Splash_Activity1.openNextActivity(activity);
        }
    }
}
