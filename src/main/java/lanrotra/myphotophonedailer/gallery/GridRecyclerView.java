/*
 * RecyclerView that accepts only a GridLayoutManager. setLayoutManager throws ClassCastException
 * for any other manager, including null, before passing it to the base class.
 */
package lanrotra.myphotophonedailer.gallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridRecyclerView extends RecyclerView {
    /**
     * This two-argument constructor is the one used when the view is inflated from XML.
     */
    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (!(layout instanceof GridLayoutManager)) {
            throw new ClassCastException("You should only use a GridLayoutManager with GridRecyclerView.");
        }
        super.setLayoutManager(layout);
    }
}
