// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package b.d.b.a.a.r;

import b.d.b.a.a.p;

/**
 * Native ad options stand-in. It only keeps the video options it was built with.
 */
public class c_2 {
    public final p e;

    public c_2(a_2 builder) {
        this.e = builder.e;
    }

    /** Builder for native ad options. */
    public static class a_2 {
        /** Video options. */
        public p e;

        public c_2 a() {
            return new c_2(this);
        }
    }
}
