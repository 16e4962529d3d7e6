/*
 * Wraps another BaseAdapter and forwards each call it overrides to that adapter unchanged,
 * including observer registration and change notifications. Because observers are registered on
 * the delegate, a list bound to the wrapper updates whenever the delegate reports a change.
 */
package app.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class DelegatingAdapter extends BaseAdapter {

    /**
     * All reads and notifications go to this adapter, and the wrapper keeps no data or observers
     * of its own.
     */
    public final BaseAdapter delegate;

    public DelegatingAdapter(final BaseAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return delegate.areAllItemsEnabled();
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        return delegate.getDropDownView(position, convertView, parent);
    }

    @Override
    public Object getItem(final int position) {
        return delegate.getItem(position);
    }

    @Override
    public long getItemId(final int position) {
        return delegate.getItemId(position);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // convertView is passed through untouched, so view recycling follows the delegate's view
        // types.
        return delegate.getView(position, convertView, parent);
    }

    @Override
    public int getItemViewType(final int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount();
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public boolean isEnabled(final int position) {
        return delegate.isEnabled(position);
    }

    @Override
    public void notifyDataSetChanged() {
        // Forwarding this reaches the observers registered through the wrapper, since those
        // observers live on the delegate.
        delegate.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        delegate.notifyDataSetInvalidated();
    }

    @Override
    public void registerDataSetObserver(final DataSetObserver observer) {
        delegate.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(final DataSetObserver observer) {
        delegate.unregisterDataSetObserver(observer);
    }

}
