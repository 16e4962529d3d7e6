// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package b.d.b.a.a.o;

/**
 * Listener stand-in with a single callback, a(), that nothing calls.
 */
public abstract class a_2 {

    public void a() {
    }
}
