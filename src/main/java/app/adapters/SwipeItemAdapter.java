/*
 * Wraps another list adapter so each of its rows sits inside a SwipeLayout whose back views, one
 * per SwipeSide, show when the row is swiped. setListView hooks a SwipeTouchListener to the list
 * with this adapter as its callback; getView then builds or reuses a SwipeLayout and binds the
 * wrapped adapter's row as its content. Header rows, told apart through AppSettings.contactRows,
 * get demo_ac behind both far sides instead of the layouts added with addLayout.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import lanrotra.myphotophonedailer.R;

public class SwipeItemAdapter extends DelegatingAdapter implements SwipeTouchListener.SwipeCallback {
    /**
     * Back layouts for non-header rows, keyed by side; a later addLayout for the same side
     * replaces the earlier id.
     */
    public HashMap<SwipeSide, Integer> normalLayouts = new HashMap<>();
    public HashMap<SwipeSide, Integer> specialLayouts = new HashMap<>();
    public SwipeTouchListener listener;
    public boolean swipeAll = false;
    public boolean dragEnabled = false;
    public float openFraction = 0.5f;
    public boolean dragging = false;
    public ListView listView;
    public float closeFraction = 0.25f;

    public SwipeItemAdapter(BaseAdapter delegate) {
        super(delegate);
    }

    /**
     * Only the five listed sides are stored and any other side is ignored; it returns this so
     * calls can be chained.
     */
    public SwipeItemAdapter addLayout(SwipeSide side, int layoutId) {
        if (!Arrays.asList(SwipeSide.DIRECTION_FAR_LEFT, SwipeSide.DIRECTION_FAR_RIGHT, SwipeSide.DIRECTION_NEUTRAL, SwipeSide.DIRECTION_NORMAL_LEFT, SwipeSide.DIRECTION_NORMAL_RIGHT).contains(side))
            return this;
        normalLayouts.put(side, layoutId);
        return this;
    }

    public void setSwipeAll(boolean swipeAll) {
        this.swipeAll = swipeAll;
    }

    /**
     * Swipes on the list's rows go to a SwipeTouchListener with this adapter as its callback, and
     * are disabled while the list scrolls.
     */
    public void setListView(ListView listView) {
        this.listView = listView;
        listener = new SwipeTouchListener(listView, this);
        listView.setOnTouchListener(listener);
        listView.setOnScrollListener(new ScrollStateListener(listener));
        // Lets a row that is slid out of its slot keep drawing rather than being clipped to it.
        listView.setClipChildren(false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeLayout swipeLayout = (SwipeLayout) convertView;

        // Back views are attached only when a SwipeLayout is first made; a recycled one keeps the
        // back views it was built with, header or not.
        if (swipeLayout == null) {
            if (AppSettings.contactRows.get(position).isHeader) {
                specialLayouts.put(SwipeSide.DIRECTION_FAR_LEFT, R.layout.demo_ac);
                specialLayouts.put(SwipeSide.DIRECTION_FAR_RIGHT, R.layout.demo_ac);
                swipeLayout = new SwipeLayout(parent.getContext());
                for (Map.Entry<SwipeSide, Integer> layout : specialLayouts.entrySet()) {
                    View backView = View.inflate(parent.getContext(), layout.getValue(), null);
                    swipeLayout.setBackView(backView, layout.getKey());
                }
            } else {
                swipeLayout = new SwipeLayout(parent.getContext());
                for (Map.Entry<SwipeSide, Integer> layout : normalLayouts.entrySet()) {
                    View backView = View.inflate(parent.getContext(), layout.getValue(), null);
                    swipeLayout.setBackView(backView, layout.getKey());
                }
            }
            // listener is set only by setListView, so that call must come before rows are built.
            swipeLayout.setTouchListener(listener);
        }

        View contentView = swipeLayout.getContentView();
        // The old content view is passed to the wrapped adapter as its convertView so it can be
        // reused.
        View next = delegate.getView(position, contentView, swipeLayout);
        // detach the returned view before adding it again as the content view
        if (swipeLayout.getContentView() != null) {
            // ViewGroup.addView throws if the view already has a parent, which a reused content
            // view does.
            swipeLayout.removeView(next);
        }
        swipeLayout.addView(next);
        swipeLayout.setContentView(next);
        return swipeLayout;
    }
}
