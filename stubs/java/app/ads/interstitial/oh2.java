// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package app.ads.interstitial;

/**
 * Holder of the shared ad client, reached as oh2.j.b_4.
 */
public class oh2 {
    public static final oh2 j = new oh2();

    public final fh2 b_4 = new fh2();
}
