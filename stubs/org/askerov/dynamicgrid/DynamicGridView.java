/*
 * Stand-in (not the real library) for the drag-reorder grid of the library the app was built
 * with: a GridView that, in edit mode (a() starts it, b() stops it, c() tells), lets a long press
 * pick up an item and drag it to the place under the finger, reordering its b adapter.
 */
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

public class DynamicGridView extends GridView {
    private boolean mEditMode;
    private int mDragPosition = INVALID_POSITION;

    public DynamicGridView(Context context) {
        this(context, null);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!mEditMode || !(getAdapter() instanceof b)) {
                    return false;
                }
                mDragPosition = position;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof b) {
            setNumColumns(((b) adapter).mColumns);
        }
        mDragPosition = INVALID_POSITION;
        super.setAdapter(adapter);
    }

    /** Starts edit mode. */
    public void a() {
        mEditMode = true;
    }

    /** Stops edit mode, dropping any dragged item where it is. */
    public void b() {
        mEditMode = false;
        mDragPosition = INVALID_POSITION;
    }

    /** Whether edit mode is on. */
    public boolean c() {
        return mEditMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDragPosition != INVALID_POSITION) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    int position = pointToPosition((int) event.getX(), (int) event.getY());
                    if (position != INVALID_POSITION && position != mDragPosition) {
                        ((b) getAdapter()).reorder(mDragPosition, position);
                        mDragPosition = position;
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDragPosition = INVALID_POSITION;
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
