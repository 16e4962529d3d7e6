// Stand-in for the ad SDK (not the real SDK): it keeps only the members the app calls and loads nothing.
package a.b.k;

/**
 * Not-null precondition used before building the ad loader.
 */
public class r {

    /** Returns obj, or throws NullPointerException with the message when obj is null. */
    public static <T> T t(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}
