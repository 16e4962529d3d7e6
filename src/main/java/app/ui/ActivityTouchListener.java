/*
 * Plays the press animation on the touched view for every touch event, then returns false so the
 * event is not consumed and the view's own click handling still runs.
 */
package app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import lanrotra.myphotophonedailer.R;

public final class ActivityTouchListener implements View.OnTouchListener {

    public final Context context;

    public ActivityTouchListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.press));
        return false;
    }
}
