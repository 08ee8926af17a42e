/*
 * Stand-in (not the real library) for the adapter base of the drag-reorder grid library the app
 * was built with: holds the items in their current order and moves one when DynamicGridView drags
 * it. Subclasses supply getView.
 */
package org.askerov.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class b extends BaseAdapter {
    private final List<Object> mItems;
    final int mColumns;

    public b(Context context, List items, int columns) {
        mItems = new ArrayList<Object>(items);
        mColumns = columns;
    }

    /** The items in their current order. */
    public List getItems() {
        return mItems;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Moves the item at from to the place to. */
    void reorder(int from, int to) {
        mItems.add(to, mItems.remove(from));
        notifyDataSetChanged();
    }
}
