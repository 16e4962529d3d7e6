/*
 * Extends a_2 and keeps the Splash_Activity_2 it is given; its override of a has an empty body.
 */
package app.listeners;

import lanrotra.myphotophonedailer.Activitiess.Splash_Activity_2;

public class SplashActivity2AdListener extends b.d.b.a.a.o.a_2 {
    public final Splash_Activity_2 activity;

    public SplashActivity2AdListener(Splash_Activity_2 activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

}
