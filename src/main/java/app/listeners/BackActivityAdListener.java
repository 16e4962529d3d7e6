/*
 * Extends a_2 and keeps the BackActivity it is given; its override of a has an empty body.
 */
package app.listeners;

import lanrotra.myphotophonedailer.Activitiess.BackActivity;

public class BackActivityAdListener extends b.d.b.a.a.o.a_2 {
    public final BackActivity activity;
    
    public BackActivityAdListener(BackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void a() {
    }
}
