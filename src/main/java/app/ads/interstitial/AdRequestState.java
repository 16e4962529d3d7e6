/*
 * Pairs a required ad request handler with mutable payload, attempt and timestamp fields.
 */
package app.ads.interstitial;

public final class AdRequestState {
	public final AdRequestHandler request;
	public Object payload;
	public int attempts;
	public long timestamp;

	public AdRequestState(AdRequestHandler request) {
		if (request == null) {
			throw new NullPointerException();
		}
		this.request = request;
	}
}
