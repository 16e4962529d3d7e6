// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package b.d.b.a.a;

/**
 * Ad listener stand-in. The app's listeners override these callbacks; nothing calls them,
 * since no ad is ever loaded.
 */
public abstract class b_2 {

    /** Ad closed. */
    public void b() {
    }

    /** Ad failed to load, with an error code. */
    public void c(int errorCode) {
    }

    /** Ad loaded. */
    public void f() {
    }

    /** Ad opened. */
    public void g() {
    }
}
