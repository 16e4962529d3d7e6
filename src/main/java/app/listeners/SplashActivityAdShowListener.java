/*
 * Overrides three methods of b_2: b calls Splash_Activity.loadInterstitial with the stored
 * activity, while f and g do nothing.
 */
package app.listeners;

import lanrotra.myphotophonedailer.Activitiess.Splash_Activity;

public class SplashActivityAdShowListener extends b.d.b.a.a.b_2 {
    public final Splash_Activity activity;

    public SplashActivityAdShowListener(Splash_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
        Splash_Activity.loadInterstitial(activity);
    }

    @Override
    public void f() {
    }

    @Override
    public void g() {
    }
}
