/*
 * A list row that keeps a reference to a content view and adds back views, keyed by SwipeSide, as
 * hidden children. It hands its own touches, and touches passing to its children, to an outside
 * OnTouchListener. Checked state is mirrored into a Checkable content view, and tags are stored on
 * the content view rather than on the row.
 */
package app.adapters;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashMap;

public class SwipeLayout extends FrameLayout implements Checkable {
    public boolean checked;

    public View.OnTouchListener touchListener;

    public View contentView = null;
    public HashMap<SwipeSide, View> backViews = new HashMap<>();

    public SwipeLayout(Context context) {
        super(context);

        // Blocks focus for every child, so a focusable child cannot take focus from the row.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

    }

    /**
     * Allows one back view per side. An earlier view for the same side is removed from the layout
     * first, and the new one is added hidden. Returns this so calls can be chained.
     */
    public SwipeLayout setBackView(View view, SwipeSide direction) {
        if (backViews.get(direction) != null) {
            removeView(backViews.get(direction));
        }

        view.setVisibility(INVISIBLE);
        backViews.put(direction, view);
        addView(view);

        return this;
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Only stores the reference; the view is not added as a child here.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // touchListener must be set before the layout receives touches, since it is called without
        // a null check.
        return touchListener.onTouch(this, event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event) || touchListener.onTouch(this, event);
    }

    // overridden Checkable's methods
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;

        if (contentView != null && contentView instanceof Checkable) {
            ((Checkable) contentView).setChecked(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    // proxy method calls to contentView
    @Override
    public void setTag(Object tag) {
        // With no content view, tags set on the row are dropped and the getters return null.
        if (contentView != null) {
            contentView.setTag(tag);
        }
    }

    @Override
    public void setTag(int key, Object tag) {
        if (contentView != null) {
            contentView.setTag(key, tag);
        }
    }

    @Override
    public Object getTag() {
        return contentView != null ? contentView.getTag() : null;
    }

    @Override
    public Object getTag(int key) {
        return contentView != null ? contentView.getTag(key) : null;
    }
}
