/*
 * Turns off a SwipeTouchListener's touch handling while the user drags the list to scroll, and
 * turns it back on for any other scroll state, such as idle or flinging.
 */
package app.adapters;

import android.widget.AbsListView;

public class ScrollStateListener implements AbsListView.OnScrollListener {
    public final SwipeTouchListener swipeListener;

    public ScrollStateListener(SwipeTouchListener swipeTouchListener) {
        this.swipeListener = swipeTouchListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        swipeListener.setTouchDisabled(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
