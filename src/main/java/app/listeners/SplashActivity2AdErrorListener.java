/*
 * Extends b_2 and keeps the Splash_Activity_2 it is given; its override of c has an empty body.
 */
package app.listeners;

import lanrotra.myphotophonedailer.Activitiess.Splash_Activity_2;

public class SplashActivity2AdErrorListener extends b.d.b.a.a.b_2 {

    public final Splash_Activity_2 activity;

    public SplashActivity2AdErrorListener(Splash_Activity_2 activity) {
        this.activity = activity;
    }

    @Override
    public void c(int i) {
    }
}
