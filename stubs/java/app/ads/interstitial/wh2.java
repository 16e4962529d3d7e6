// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package app.ads.interstitial;

import android.os.RemoteException;

/**
 * Ad loader builder stand-in. It keeps what it is given; the stand-in loader never uses it.
 */
public class wh2 {
    private x4 nativeAdListener;
    private c2 nativeAdOptions;
    private rg2 adListener;

    /** Sets the native ad listener. */
    public void Q6(x4 listener) throws RemoteException {
        this.nativeAdListener = listener;
    }

    /** Sets the native ad options. */
    public void x1(c2 options) throws RemoteException {
        this.nativeAdOptions = options;
    }

    /** Sets the ad listener. */
    public void H2(rg2 listener) throws RemoteException {
        this.adListener = listener;
    }

    /** Finishes building; the result is handed to the b.d.b.a.a.c_2 loader. */
    public wh2 Y3() throws RemoteException {
        return this;
    }
}
