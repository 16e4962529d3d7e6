/*
 * A FrameLayout row that keeps a checked flag and a swipe direction. SwipeTouchListener casts
 * touched list children to this type to pick the view it animates, and to reset the direction
 * after a cancelled swipe. It keeps no tags: both setTag overloads discard their argument and both
 * getTag overloads return null.
 */
package app.adapters;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class SwipeItemLayout extends FrameLayout implements Checkable {
    /**
     * Starts neutral, so the one accepted call, neutral to neutral, succeeds from the initial
     * state.
     */
    public SwipeDirection swipeDirection = SwipeDirection.DIRECTION_NEUTRAL;
    public boolean checked;

    protected SwipeItemLayout() {
        super(null);
    }

    public void setSwipeDirection(SwipeDirection newDirection, boolean changeVisibility) {
        // only a change from neutral to neutral is supported, anything else fails
        if (SwipeDirection.DIRECTION_NEUTRAL != newDirection) {
            // The failure is a NullPointerException raised by throw null.
            throw null;
        }

        if (SwipeDirection.DIRECTION_NEUTRAL != swipeDirection) {
            throw null;
        }

        if (SwipeDirection.DIRECTION_NEUTRAL != newDirection) {
            throw null;
        }

        swipeDirection = newDirection;
    }

    public View getContentView() {
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return getContentView().onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event) || getContentView().onTouchEvent(event);
    }

    // overridden Checkable's methods
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public void setTag(Object tag) {
    }

    @Override
    public void setTag(int key, Object tag) {
    }

    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public Object getTag(int key) {
        return null;
    }
}
