/*
 * Passes an ad from the ad library's loaded callback to the BackActivity it was built with, by
 * writing it into that activity's nativeAd field.
 */
package app.listeners;

import b.d.b.a.a.r.NativeAdLoadedListener;
import b.d.b.a.a.r.j;
import lanrotra.myphotophonedailer.Activitiess.BackActivity;

public class BackActivityNativeAdListener implements NativeAdLoadedListener {
    public final BackActivity activity;

    public BackActivityNativeAdListener(BackActivity activity) {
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
