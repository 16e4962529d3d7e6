// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package b.d.b.a.a.r;

/**
 * Native ad stand-in. None is ever created by the stand-in loader.
 */
public class j {

    /** Destroys the ad. Nothing to release. */
    public void a() {
    }
}
