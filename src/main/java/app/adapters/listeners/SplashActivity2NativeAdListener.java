/*
 * Passes an ad from the ad library's loaded callback to the Splash_Activity_2 it was built with,
 * by writing it into that activity's public nativeAd field.
 */
package app.adapters.listeners;

import b.d.b.a.a.r.NativeAdLoadedListener;
import b.d.b.a.a.r.j;
import lanrotra.myphotophonedailer.Activitiess.Splash_Activity_2;

public class SplashActivity2NativeAdListener implements NativeAdLoadedListener {
    public final Splash_Activity_2 activity;

    public SplashActivity2NativeAdListener(Splash_Activity_2 activity) {
        this.activity = activity;
    }

    /**
     * Keeps the loaded ad in nativeAd, which onDestroy releases.
     */
    @Override
    public void onNativeAdLoaded(j nativeAd) {
        activity.nativeAd = nativeAd;
    }
}
