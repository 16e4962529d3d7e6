/*
 * Overrides three methods of b_2; f and g do nothing.
 */
package app.listeners;

import lanrotra.myphotophonedailer.Activitiess.BackActivity;

public class BackActivityAdShowListener extends b.d.b.a.a.b_2 {
    public final BackActivity activity;

    public BackActivityAdShowListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
        // Builds a new request object and passes it to interstitialAd's b only when the network
        // check passes; showExitDialog runs in both cases.
        if (activity.isNetworkAvailable()) {
            activity.interstitialAd.b(new b.d.b.a.a.d.a_2().a());
        }
        activity.showExitDialog();
    }

    @Override
    public void f() {
    }

    @Override
    public void g() {
    }
}
