/*
 * Shows the held interstitial by first setting the wrapper's enabled flag from the dead-zone
 * argument, then asking its ad service to display it. Adapter failures become a ShowException,
 * which is logged and rethrown as an AdRuntimeException.
 */
package app.ads.interstitial;

import android.content.Context;

import app.ads.util.AdLog;

public final class InterstitialShower implements InterstitialShowable {

	public final InterstitialHolder interstitialHolder;

	public InterstitialShower(InterstitialHolder interstitialHolder)
	{
		this.interstitialHolder = interstitialHolder;
	}

	@Override
	public final void show(final boolean isUserInAdDeadZone, final Context context) throws AdRuntimeException {
		try {
			((InterstitialAdWrapper)interstitialHolder.ad).setEnabled(isUserInAdDeadZone);
			InterstitialAdWrapper targetAd = (InterstitialAdWrapper)interstitialHolder.ad;
			if (targetAd != null) {
				// any failure of the adapter is reported as a ShowException
				try {
					targetAd.adService.showInterstitial();
				} catch (Throwable e1) {
					throw new ShowException(e1);
				}
				return;
			}
			throw new NullPointerException();
		} catch (ShowException e3) {
			AdLog.logError("Cannot show interstitial.");
			// Passing getCause drops the ShowException layer, so callers see the adapter's own
			// throwable.
			throw new AdRuntimeException(e3.getCause());
		}
	}

}
