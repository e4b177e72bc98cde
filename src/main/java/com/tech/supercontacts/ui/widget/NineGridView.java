/*
 * Shows up to nine adapter views as square cells. setAdapter syncs the children with the adapter
 * and reuses existing children as convertViews. onMeasure picks the column count and cell size
 * from the child count and width, and stores them in mColumns and mCellSize for onLayout to place
 * each child by its index. Taps are passed to the listener with the cell's position.
 */
package com.tech.supercontacts.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out up to nine cells from a NineGridAdapter: one image alone is shown larger, four as a
 * 2x2 grid, any other count in rows of three. Child i is the view of item i.
 */
public class NineGridView extends ViewGroup {
    /**
     * Adapter items beyond nine are never shown.
     */
    private static final int MAX_COUNT = 9;

    private OnImageClickListener mOnImageClickListener;
    /**
     * Gap between cells, set to 4 dp in pixels.
     */
    private int mGap;
    /**
     * mColumns and mCellSize are set in onMeasure and read in onLayout, so layout depends on a
     * measure pass having run first.
     */
    private int mColumns = 3;
    private int mCellSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces the cells with the adapter's views; children already here are handed back as
     * convertView.
     */
    public void setAdapter(NineGridAdapter<?> adapter) {
        // A null adapter gives count 0, which removes every child.
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_COUNT);
        // Drops children beyond the new count. Example: 6 children and 4 items removes 2, starting
        // at index 4.
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
        for (int i = 0; i < count; i++) {
            // The child already at this index is offered as convertView; past the current
            // children, null is offered.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View view = adapter.getView(i, old);
            // When the adapter returns a different view, the old one is swapped out at the same
            // index, so child i stays item i.
            if (view != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(view, i);
            }
            // The position is captured per cell. The listener is read at tap time, so it can be
            // set after setAdapter.
            final int position = i;
            view.setOnClickListener(v -> {
                if (mOnImageClickListener != null) {
                    mOnImageClickListener.onImageClick(position, v);
                }
            });
        }
        requestLayout();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, the screen width is used.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int count = getChildCount();
        int inner = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int height = 0;
        if (count > 0) {
            if (count == 1) {
                mColumns = 1;
                // One image takes two thirds of the inner width. Example: inner 300 px gives a 200
                // px cell.
                mCellSize = inner * 2 / 3;
            } else {
                mColumns = count == 4 ? 2 : 3;
                // Two to nine images always use a third of the inner width minus two gaps, even
                // with 4 images in 2 columns. Example: inner 300 and gap 12 gives a 92 px cell.
                mCellSize = (inner - 2 * mGap) / 3;
            }
            // Ceiling division. Example: 5 cells in 3 columns gives (5+2)/3 = 2 rows.
            int rows = (count + mColumns - 1) / mColumns;
            int spec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
            // Example: 4 cells of 92 px in 2 rows with a 12 px gap gives 2*92 + 12 = 196, plus top
            // and bottom padding.
            height = rows * mCellSize + (rows - 1) * mGap + getPaddingTop() + getPaddingBottom();
        }
        // resolveSize honours an exact or at-most height from the parent. With no children the
        // height is 0.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Column is i % mColumns and row is i / mColumns. Example: i = 4 with 3 columns lands
            // at column 1, row 1.
            int left = getPaddingLeft() + (i % mColumns) * (mCellSize + mGap);
            int top = getPaddingTop() + (i / mColumns) * (mCellSize + mGap);
            getChildAt(i).layout(left, top, left + mCellSize, top + mCellSize);
        }
    }

    /**
     * Supplies the cells; getView gets the cell view already at that position, or null.
     */
    public interface NineGridAdapter<T> {
        int getCount();

        T getItem(int position);

        View getView(int position, View convertView);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View imageView);
    }
}
