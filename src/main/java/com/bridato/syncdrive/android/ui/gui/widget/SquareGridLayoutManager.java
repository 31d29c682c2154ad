package com.bridato.syncdrive.android.ui.gui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.ui.adapters.AbstractDescriptionItemAdapter;

import java.lang.ref.WeakReference;

/**
 * A layout manager whose entries are arranged in a grid of square cells.
 * <p>
 * The number of columns is derived from the measured width, the initial column width
 * and the spacing between cells.
 */
public class SquareGridLayoutManager extends GridLayoutManager {

    /**
     * When true, onMeasure caps the measured height to fit every row before the usual sizing runs.
     */
    private boolean fixedSquare;

    private int mInitialColumnWidth;
    private int mSpacing;
    /**
     * Stays 0 until the first size change in onMeasure, so layout params built before that have zero
     * width.
     */
    private int mItemSize;
    /**
     * Last measured size; cell size and column count are recomputed only when either changes.
     */
    private int lastWidth, lastHeight;
    private int mVisibleRowCount;
    /**
     * Weak, so this manager does not keep the adapter reachable; get() may return null.
     */
    private WeakReference<AbstractDescriptionItemAdapter> adapterReference;
    /**
     * Makes reloadData run at most once, from onAdapterChanged or from the first size change in onMeasure.
     */
    private boolean mMeasured;

    public SquareGridLayoutManager(Context context, int initialColumnWidth, int spacing) {
        // The column count is set once the width has been measured.
        super(context, ViewGroup.LayoutParams.MATCH_PARENT);

        this.mInitialColumnWidth = initialColumnWidth;
        this.mSpacing = spacing;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Cells are mItemSize wide and mItemSize + mSpacing tall, with half the spacing on each
        // side; spacing 10 gives margins of 5.
        final LayoutParams lp = new LayoutParams(mItemSize, mItemSize + mSpacing);
        lp.width = mItemSize;
        lp.height = mItemSize + mSpacing;
        int mHalfMargin = mSpacing / 2;
        lp.setMargins(mHalfMargin, mHalfMargin, mHalfMargin, mHalfMargin);
        return lp;
    }

    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        if (fixedSquare) {
           int width = View.MeasureSpec.getSize(widthSpec);
            int columnNumber = (int) Math.floor(((width + mSpacing)*1.0F)/(mInitialColumnWidth+mSpacing));
            // Zero columns happen when the width is narrower than one column; the given spec is
            // then used unchanged, which also avoids dividing by zero.
            if(columnNumber!=0) {
                float rowNumber = getItemCount()/((float)columnNumber);
                int height = (int)Math.ceil(getItemCount()/columnNumber);
                // Rounds the row count up when the integer quotient falls short: 13 over 6 columns
                // gives 2.17 > 2, so 3 rows.
                if(rowNumber>height){
                    height++;
                }
                // One column's width times the row count caps the height: 1000 / 6 = 166, times 3
                // rows = 498.
                width = width / columnNumber * height;
                super.onMeasure(recycler, state, widthSpec, View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST));
            }else
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        } else
            super.onMeasure(recycler, state, widthSpec, heightSpec);

        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);

        if (lastWidth != width || lastHeight != height) {
            lastWidth = width;
            lastHeight = height;
            // Counts the columns that fit with a gap between them: width 1000, column 150, spacing
            // 10 gives floor(1010 / 160) = 6. At least one column is always used.
            int columnNumber = Math.max(1, (int) Math.floor(((width + mSpacing)*1.0F)/(mInitialColumnWidth+mSpacing)));
            // The shift binds looser than the subtraction, so the whole leftover is halved: 1000 -
            // (50 + 900) = 50, and 25 > 10 stretches cells to (1000 - 60) / 6 = 156.
            if (width - ((columnNumber - 1) * mSpacing + columnNumber * mInitialColumnWidth) >> 1 > mSpacing) {
                int itemSize = (width - columnNumber * mSpacing) / columnNumber;
                mItemSize = itemSize;
            } else {
                mItemSize = mInitialColumnWidth;
            }
            // A partly visible row counts as a row: height 800 with 156 + 10 gives ceil(810 / 166)
            // = 5.
            mVisibleRowCount = (int)Math.ceil(((height + mSpacing)*1.0F)/(mItemSize+mSpacing));

            setSpanCount(columnNumber);
            AbstractDescriptionItemAdapter adapter = this.adapterReference == null ? null : this.adapterReference.get();
            // Skipped when the weak reference has been cleared or no adapter has been set.
            if (!mMeasured && adapter != null) {
                adapter.reloadData();
                mMeasured = true;
            }
        }
    }

    @Override
    public final void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter adapter) {
        // Other adapter types leave the previous reference in place.
        if (adapter instanceof AbstractDescriptionItemAdapter) {
            AbstractDescriptionItemAdapter descriptionItemAdapter = (AbstractDescriptionItemAdapter) adapter;
            this.adapterReference = new WeakReference<>(descriptionItemAdapter);
            // Sets the same flag, so the reload in onMeasure will not run afterwards.
            if (!mMeasured) {
                descriptionItemAdapter.reloadData();
                mMeasured = true;
            }
        }
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(final Context context,
                                                    final AttributeSet attrs) {
        final LayoutParams lp = (LayoutParams) super.generateDefaultLayoutParams();
        // attrs is never read; size and margins always come from the current cell values.
        lp.width = mItemSize;
        lp.height = mItemSize + mSpacing;
        int mHalfMargin = mSpacing / 2;
        lp.setMargins(mHalfMargin, mHalfMargin, mHalfMargin, mHalfMargin);
        return lp;
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(final ViewGroup.LayoutParams lp) {
        // The passed object is changed and returned, not copied; anything other than a
        // LayoutParams throws ClassCastException.
        final LayoutParams glp = (LayoutParams) lp;
        glp.width = mItemSize;
        glp.height = mItemSize + mSpacing;
        int mHalfMargin = mSpacing / 2;
        glp.setMargins(mHalfMargin, mHalfMargin, mHalfMargin, mHalfMargin);
        return glp;
    }

    @Override
    public final boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        final RecyclerView.LayoutParams layoutParams = lp;
        int mHalfMargin = mSpacing / 2;
        return lp instanceof LayoutParams && layoutParams.leftMargin == mHalfMargin && layoutParams.rightMargin == mHalfMargin
                && layoutParams.topMargin == mHalfMargin
                && layoutParams.bottomMargin == mHalfMargin
                && lp.height == mItemSize + mSpacing
                && layoutParams.width == mItemSize;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("hashCode") .append("==").append(this.hashCode()).append(", ");
        sb.append("mInitialColumnWidth").append("==").append(this.mInitialColumnWidth).append(", ");
        sb.append("mSpacing").append("==").append(this.mSpacing).append(", ");
        sb.append("mItemSize").append("==").append(this.mItemSize).append(", ");
        sb.append("mMeasured").append("==").append(this.mMeasured).append(", ");
        sb.append("mVisibleRowCount").append("==").append(this.mVisibleRowCount);

        return sb.toString();
    }

    public SquareGridLayoutManager(Context context, int initialColumnWidth, int spacing, boolean fixedSquare) {
        // The column count is set once the width has been measured.
        super(context, ViewGroup.LayoutParams.MATCH_PARENT);

        this.mInitialColumnWidth = initialColumnWidth;
        this.mSpacing = spacing;
        this.fixedSquare = fixedSquare;
    }

    /**
    * Returns the number of rows that fit in the measured height.
    */
    public final int getVisibleRowCount() {
        return this.mVisibleRowCount;
    }
}
