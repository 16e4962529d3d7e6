// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package b.d.b.a.a;

/**
 * Video options stand-in. It holds no options.
 */
public class p {

    /** The second argument is unused; the app passes null. */
    public p(a_2 builder, Object unused) {
    }

    /** Builder for video options. */
    public static class a_2 {
    }
}
