/*
 * Extends b_2 and keeps the BackActivity it is given; its override of c has an empty body.
 */
package app.listeners;

import lanrotra.myphotophonedailer.Activitiess.BackActivity;

public class BackActivityAdErrorListener extends b.d.b.a.a.b_2 {
    public final BackActivity activity;

    public BackActivityAdErrorListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(int i) {
    }
}
