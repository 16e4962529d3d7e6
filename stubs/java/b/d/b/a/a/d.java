// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package b.d.b.a.a;

/**
 * Ad request stand-in. It carries nothing.
 */
public class d {

    public d(a_2 builder) {
    }

    /** Builder for an ad request. */
    public static class a_2 {
        public d a() {
            return new d(this);
        }
    }
}
