/*
 * Lays out RecyclerView items as tiles on a vertical grid of square cells, where each item's
 * column, row and span come from the PatternLayout tile for its position. onMeasure derives the
 * cell size from the width and marks the layout dirty. onLayoutChildren then recomputes the
 * visible range with updateVisibleRange when dirty, and calls fillLayout to attach and place the
 * views of that range. The shared fields firstPosition, lastPosition, firstOffset and endOffset
 * describe the laid-out block and are updated by scrolling, scrollToPosition and the item-change
 * callbacks. scrollVerticallyBy shifts attached children and refills only when the range changes,
 * clamping so the block's top stays at or above the window top and its bottom at or below the
 * window bottom.
 */
package com.bridato.syncdrive.android.ui.gui.widget.mosaic;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;
import calveno.PatternLayout;
import calveno.Tile;

import java.util.HashSet;

public class MosaicLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Implemented by an adapter that wants a callback when the manager's cell size or
     * configuration changes; see onMeasure and onAdapterChanged.
     */
    public interface LayoutListener {
        public void onLayoutManagerChanged(MosaicLayoutManager manager);
    }

    /**
     * Its scroll vector is the pixel distance from the window top to the target item's top at the
     * current firstOffset, not a unit direction; smoothScrollToPosition reads it and scrolls by it
     * at once.
     */
    final class MosaicSmoothScroller extends LinearSmoothScroller {

        MosaicSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final PointF computeScrollVectorForPosition(int targetPosition) {
            Rect targetRect = getItemRect(targetPosition, firstOffset);
            return new PointF(0.0f, targetRect.top);
        }
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        /**
         * Set by onItemsUpdated so that fillLayout recycles this child on its next pass;
         * fillLayout clears it when it recycles the view.
         */
        private boolean flagged;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(RecyclerView.LayoutParams source) {
            super(source);
        }

        public final boolean getFlagged() {
            return flagged;
        }

        public final void setFlagged(boolean value) {
            flagged = value;
        }
    }

    /**
     * Only used to build MosaicSmoothScroller.
     */
    private Context context;
    private PatternLayout provider;
    /**
     * Side in pixels of one square grid cell, set in onMeasure; -1 until the first measure.
     */
    private int cellSize = -1;
    private RecyclerView.Adapter adapter;
    /**
     * Set when the cell size, height, configuration or item range has changed; onLayoutChildren
     * then recomputes the range and recycles every view, and scrollVerticallyBy does not scroll
     * while it is set.
     */
    private boolean dirty;
    /**
     * Height seen on the previous onLayoutChildren pass.
     */
    private int lastHeight;

    /**
     * Inclusive range of adapter positions that fillLayout keeps attached.
     */
    private int firstPosition;
    private int lastPosition;
    /**
     * Pixel shift added to the top of every item rect; zero puts the grid's first row at the
     * window top, and scrolling down makes it negative.
     */
    private int firstOffset;
    /**
     * Pixel y of the bottom of the laid-out block, in window coordinates.
     */
    private int endOffset;
    /**
     * Pixel gap between tiles; each view is spacing px smaller than its tile in both directions.
     */
    private int spacing;

    public MosaicLayoutManager(Context ctx, PatternLayout pattern, int spacing) {
        context = ctx;
        provider = pattern;
        this.spacing = spacing;
    }

    // Recycles children that are invalid or scrolled out, then lays out the missing items of the visible range
    private void fillLayout(RecyclerView.Recycler recycler, int start, int add) {
        // start is the offset the tiles are placed with; add is the scroll delta, zero for a full
        // layout, and its sign picks which edge a kept child is tested against.
        final int startAdjusted = start;

        SparseArray<View> ignore = new SparseArray<>();
        HashSet<View> flush = new HashSet<>();

        // After onLayoutChildren's detachAndScrapAttachedViews there are no children here, so this
        // scan matters when scrollVerticallyBy calls in with attached views.
        for (int i = 0, size = getChildCount(); i < size; ++i) {
            boolean isFlagged;
            View view = getChildAt(i);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            // A child is dropped when flagged by onItemsUpdated or when the item was removed or changed or the view is invalid;
            // otherwise the scroll direction in add decides whether it has left the window.
            if (!(isFlagged = lp.getFlagged() || lp.isItemRemoved() || lp.isItemChanged() || lp.isViewInvalid())) {
                // Scrolling up moves content down, so a child whose top, less its top margin, lies
                // below getHeight() has left the window.
                if (add < 0) {
                    RecyclerView.LayoutParams mlp =
                            (RecyclerView.LayoutParams) view
                                    .getLayoutParams();
                    if (getDecoratedTop(view) - mlp.topMargin > getHeight()) {
                        isFlagged = true;
                    }
                } else if (add > 0) {
                    // Scrolling down moves content up, so a child whose bottom, plus its bottom
                    // margin, is above 0 has left the window.
                    RecyclerView.LayoutParams mlp =
                            (RecyclerView.LayoutParams) view
                                    .getLayoutParams();
                    if (getDecoratedBottom(view) + mlp.bottomMargin < 0) {
                        isFlagged = true;
                    }
                }
            }
            if (!isFlagged) {
                // Kept children are keyed by getPosition(view), so the placement loop reuses them instead of
                // taking a fresh view for that position.
                ignore.put(getPosition(view), view);
            } else {
                flush.add(view);
                ((LayoutParams)view.getLayoutParams()).setFlagged(false);
            }
        }
        // Recycling waits until the scan is over, so the scan sees the children as they were when
        // getChildCount() was read.
        for (View v : flush) {
            removeAndRecycleView(v, recycler);
        }

        // Positions in range with no kept child get a view from the recycler; kept children stay
        // where offsetChildrenVertical put them and are taken out of ignore.
        for (int i = firstPosition; i <= lastPosition; ++i) {

            Tile tile = provider.getTile(i);

            View existing = ignore.get(i);
            if (existing == null) {

                // Example: cellSize 100, getGridIndex(i) 3 and start -50 give top 250; a tile with
                // left 1 gives left 100.
                int top = (getGridIndex(i) * cellSize) + startAdjusted;
                int left = tile.getLeft() * cellSize;
                View view = recycler.getViewForPosition(i);
                addView(view);
                measureChild(view, 0, 0);
                int height = tile.getHeight(), width = tile.getWidth();
                int bottom = top + (height * cellSize);
                int right = left + (width * cellSize);

                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                lp.width = right - left - lp.leftMargin - lp.rightMargin - spacing;
                lp.height = bottom - top - lp.topMargin - lp.bottomMargin - spacing;

                // Half the spacing goes on each side. With spacing 8, slack is 4, and the view is
                // 8 px smaller than its tile, matching lp.width and the measure in measureChild.
                int slack = spacing >> 1;

                layoutDecorated(view,
                        left + lp.leftMargin + slack, top + lp.topMargin + slack,
                        right - lp.rightMargin - slack, bottom - lp.bottomMargin - slack);

            } else {
                ignore.remove(i);
            }
        }
        // Whatever is left in ignore was kept by the scan but lies outside
        // firstPosition..lastPosition, so it is recycled now.
        for (int i = 0; i < ignore.size(); ++i) {
            removeAndRecycleView(ignore.valueAt(i), recycler);
        }
    }

    /**
     * Row of an item's top: the tile's top plus provider.getWidth() rows for each full group of
     * getTileCount() positions before it. Example: tile top 1, position 9, tile count 4 and
     * provider.getWidth() 6 give 2 * 6 + 1 = 13.
     */
    private int getGridIndex(int position) {
        int x = provider.getTile(position).getTop();
        int y = position / provider.getTileCount();
        return y * provider.getWidth() + x;
    }

    /**
     * Pixel height from the row of start down to the lowest tile bottom among start..end, or 0
     * when end is below start. Example: start on row 2 and an item on row 4 with height 2 give (2
     * + 2) * cellSize.
     */
    private int getBlockHeight(int start, int end) {
        int startIndex = getGridIndex(start);
        int height = 0;
        int endIndex;
        for (int i = start; i <= end; ++i) {
            endIndex = getGridIndex(i);
            int delta = endIndex - startIndex;
            height = Math.max(height, (provider.getTile(i).getHeight() + delta) * cellSize);
        }
        return height;
    }

    /**
     * Returns (first, last) of the items visible with pixel shift pad: last comes from walking
     * back from offset to the first item that intersects the window, stopping at 0 without a test,
     * and first comes from the area walk below.
     */
    private Pair<Integer, Integer> findStartPosition(int offset, final int pad) {

        Rect window = new Rect(0, 0, getWidth(), getHeight());

        while (offset > 0) {
            Rect bounds = getItemRect(offset, pad);
            if (!Rect.intersects(window, bounds)) {
                offset--;
            } else {
                break;
            }
        }

        int margin = getHeight() * getWidth();

        int first = offset;

        // Walks back from the last intersecting item, adding the visible area of each hit until
        // the window area getHeight() * getWidth() is used up. intersect() shrinks bounds to the overlap, so
        // only the visible part is subtracted.
        for (int i = offset; i >= 0 && margin > 0; --i) {
            Rect bounds = getItemRect(i, pad);
            if (bounds.intersect(window)) {
                margin -= (bounds.width() * bounds.height());
                first = i;
            }
        }

        return new Pair<>(first, offset);
    }

    /**
     * Returns (start, end) with pixel shift add: start moves forward to the first item that
     * intersects the window, stopping at the last item, and end then extends while the next item
     * intersects or begins above the first item's bottom row.
     */
    private Pair<Integer, Integer> findEndPosition(int start, final int add) {

        Rect window = new Rect(0, 0, getWidth(), getHeight());

        while (start + 1 < getItemCount()) {
            Rect bounds = getItemRect(start, add);
            if (!Rect.intersects(window, bounds)) {
                start++;
            } else {
                break;
            }
        }

        int end = start;
        // bottom is a grid row, not pixels, and is taken from the first item only, so later items
        // starting above that row are included even when they lie outside the window.
        int bottom = (getGridIndex(end) + provider.getTile(end).getHeight());

        while ((end + 1 < getItemCount())) {
            Rect bounds = getItemRect(end + 1, add);
            if (Rect.intersects(window, bounds) || getGridIndex(end + 1) < bottom) {
                end++;
            } else {
                break;
            }
        }

        return new Pair<>(start, end);
    }

    /**
     * Recomputes firstPosition, lastPosition, firstOffset and endOffset, keeping firstPosition's
     * row at the window top where the content allows. It first measures the whole content, calling
     * getGridIndex for every item.
     */
    private void updateVisibleRange() {
        int totalHeight = getBlockHeight(0, getItemCount() - 1);

        // When all content is shorter than getHeight(), every item is in range and no offset is applied.
        if (totalHeight < getHeight()) {
            firstPosition = 0;
            lastPosition = getItemCount() - 1;
            firstOffset = 0;
            endOffset = getItemRect(firstPosition, 0).top + 
                    getBlockHeight(firstPosition, lastPosition);
            
        } else {
            // Starts with the pad that puts firstPosition's row at y 0. Example: row 5 and
            // cellSize 100 give pad -500.
            int pad = -getGridIndex(firstPosition) * cellSize;
            while (true) {
                int startPos = findStartPosition(firstPosition, pad).first;
                int endPos = findEndPosition(startPos, pad).second;
                // State is stored before pad is adjusted, so on return firstOffset is the pad
                // whose block reaches getHeight().
                firstOffset = pad;
                firstPosition = startPos;
                lastPosition = endPos;
                endOffset = getItemRect(startPos, pad).top + 
                        getBlockHeight(firstPosition, lastPosition);
                // Content ending above getHeight() is pushed down by the gap and the range is searched
                // again until the block reaches getHeight().
                pad += (getHeight() - endOffset);
                if (endOffset >= getHeight()) {
                    return;
                }
            }
        }
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
        } else {
            // first layout
            if (getChildCount() == 0) {
                firstOffset = 0;
                Pair<Integer, Integer> pos = findEndPosition(0, 0);
                firstPosition = pos.first;
                lastPosition = pos.second;
                firstOffset = 0;
                // Bottom row of the last item times cellSize, which with offset 0 is its pixel
                // bottom.
                endOffset = (getGridIndex(lastPosition) +
                        provider.getTile(lastPosition).getHeight()) * cellSize;
            } else if (firstPosition >= getItemCount() || lastPosition >= getItemCount()) {
                // Items were removed, so the stored range runs past the end; the start goes back
                // to the top only when firstPosition itself is out of range, and dirty forces a
                // full recompute below.
                if (firstPosition >= getItemCount()) {
                    firstPosition = 0;
                    firstOffset = 0;
                }
                dirty = true;
            }

            // A change of getHeight() since the last pass forces the visible range to be recomputed.
            dirty |= (lastHeight != getHeight());
            lastHeight = getHeight();

            if (dirty) {
                updateVisibleRange();
                // Recycling all views after a recompute makes fillLayout rebuild every child at
                // the new cell size and offset.
                removeAndRecycleAllViews(recycler);
                dirty = false;
            }

            detachAndScrapAttachedViews(recycler);
            fillLayout(recycler, firstOffset, 0);
        }
    }

    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        // The cell size is the width divided by provider.getHeight() with integer division.
        // Example: width 1080 and provider.getHeight() 4 give cellSize 270, and any remainder
        // pixels go unused.
        int newCellSize = width / provider.getHeight();
        dirty |= (cellSize != newCellSize);
        boolean invoke = dirty && (adapter instanceof LayoutListener);
        // cellSize is stored before the callback so the listener sees the new size; the listener
        // is called whenever dirty is set, not only when the size changes.
        cellSize = newCellSize;
        if (invoke) {
            ((LayoutListener)adapter).onLayoutManagerChanged(this);
        }
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    @Override
    public final void scrollToPosition(int position) {
        // Positions outside 0..getItemCount()-1 are ignored.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // Only firstPosition and the derived state change; dirty stays clear, so the requested
        // layout reuses this range unless the height also changed.
        firstPosition = position;
        updateVisibleRange();
        requestLayout();
    }

    @Override
    public final int scrollVerticallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // move uses offsetChildrenVertical's sign, opposite to delta: a positive delta shifts
        // children up by delta pixels.
        int move = -delta;
        int scroll = 0;
        boolean resetRange = false;

        // Returns 0 without moving while dirty, or when every item is in range and the block
        // height endOffset - firstOffset fits within getHeight().
        if (!dirty && (firstPosition != 0
                || lastPosition != getItemCount() - 1
                || endOffset - firstOffset > getHeight())) {
            if (delta > 0) { // down

                int newOffset = firstOffset - delta;
                Pair<Integer, Integer> pos = findEndPosition(firstPosition, newOffset);
                int newStart = pos.first;
                int newEnd = pos.second;
                // Pixel bottom of the new block at newOffset.
                int bottom = getItemRect(newStart, newOffset).top + getBlockHeight(newStart, newEnd);
                if (bottom < getHeight()) {
                    // Clamps a down scroll so the block's bottom stays at getHeight(). With getHeight() 1000 and
                    // bottom 940, offset and move both grow by 60.
                    newOffset += getHeight() - bottom;
                    move += getHeight() - bottom;
                    pos = findEndPosition(firstPosition, newOffset);
                    newStart = pos.first;
                    newEnd = pos.second;
                    bottom = bottom + (getHeight() - bottom);
                }

                // Children are refilled only when the range changes; otherwise shifting the
                // attached views is enough.
                resetRange = (newStart != firstPosition || newEnd != lastPosition);

                firstOffset = newOffset;
                endOffset = bottom;
                firstPosition = newStart;
                lastPosition = newEnd;
                scroll = move;

            } else { // up
                // A delta of zero also takes this branch; for a negative delta newOffset grows
                // toward 0.
                int newOffset = firstOffset - delta;
                // The search walks back from lastPosition, since items above the current block
                // come into view.
                Pair<Integer, Integer> multiPos = findStartPosition(lastPosition, newOffset);
                int newStart = multiPos.first;
                int newEnd = multiPos.second;
                // top holds the pixel bottom of the new block and becomes endOffset.
                int top = getItemRect(newStart, newOffset).top + getBlockHeight(newStart, newEnd);

                // Clamps at the top: the offset cannot rise above 0, and move becomes just the
                // distance left. Example: firstOffset -30 and delta -50 give newOffset 20, so
                // newOffset becomes 0 and move 30.
                if (newOffset > 0) {
                    newOffset = 0;
                    move = -firstOffset;
                    multiPos = findEndPosition(newStart, newOffset);
                    newStart = multiPos.first;
                    newEnd = multiPos.second;
                    top = getItemRect(newStart, newOffset).top + getBlockHeight(newStart, newEnd);
                }

                resetRange = (newStart != lastPosition || newEnd != lastPosition);

                firstOffset = newOffset;
                endOffset = top;
                firstPosition = newStart;
                lastPosition = newEnd;
                scroll = move;
            }
        }

        // Attached children shift before refilling, so fillLayout tests kept children at their new
        // positions.
        offsetChildrenVertical(scroll);

        if (resetRange) {
            fillLayout(recycler, firstOffset, delta);
        }

        // Returns the consumed distance in delta's sign; a clamped scroll returns less than delta.
        return -scroll;
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, final int position) {
        // The scroller only computes the distance; scrollBy then moves by the target's current top
        // in one step, going through scrollVerticallyBy and its clamping.
        MosaicSmoothScroller scroller = new MosaicSmoothScroller(context);
        PointF point = scroller.computeScrollVectorForPosition(position);
        int scroll = (int)point.y;
        view.scrollBy(0, scroll);
    }

    @Override
    public final void measureChild(View view, int widthUsed, int heightUsed) {
        // The size comes from the tile at the view's adapter position, not from its layout params;
        // widthUsed and heightUsed are not consulted.
        int index = getPosition(view);
        RecyclerView.LayoutParams mlp = (RecyclerView.LayoutParams) view.getLayoutParams();

        Tile tile = provider.getTile(index);

        view.measure(
                View.MeasureSpec.makeMeasureSpec(
                        tile.getWidth() * cellSize
                                - spacing
                                - mlp.leftMargin - mlp.rightMargin, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                        tile.getHeight() * cellSize
                                - spacing
                                - mlp.topMargin - mlp.bottomMargin, View.MeasureSpec.EXACTLY));
    }

    /**
     * Pixel rect of an item's whole tile, without spacing, shifted down by pad. Example: tile left
     * 1, width 2, height 1 on row 3 with cellSize 100 and pad -50 gives (100, 250, 300, 350).
     */
    public final Rect getItemRect(int index, int pad) {
        Tile tile = provider.getTile(index);
        int row = getGridIndex(index);
        return new Rect(
                tile.getLeft() * cellSize,
                (row * cellSize) + pad,
                (tile.getLeft() + tile.getWidth()) * cellSize,
                (row * cellSize) + (tile.getHeight() * cellSize) + pad);
    }

    @Override
    public final void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // Views are removed before the new adapter is stored; the listener is told only once
        // cellSize is positive, after an onMeasure.
        removeAllViews();
        if (adapter != newAdapter) {
            adapter = newAdapter;
            if (cellSize > 0 && (adapter instanceof LayoutListener)) {
                ((LayoutListener)adapter).onLayoutManagerChanged(this);
            }
        }
    }

    public final void updateForConfiguration(Configuration config) {
        // dirty ends up true whatever it was, so the requested layout recomputes the range and the
        // next onMeasure also notifies a LayoutListener adapter.
        boolean isDirty = dirty;
        provider.updateConfiguration(config);
        dirty = isDirty | true;
        requestLayout();
    }

    @Override
    public final void onItemsChanged(RecyclerView recyclerView) {
        if (getItemCount() > 0) {
            int targetEndPosition = Math.min(lastPosition, getItemCount() - 1);
            // The range ran past the new last item, so it is rebuilt to end at getItemCount() - 1. It is
            // aligned to getHeight() when taller than getHeight(), and starts from the top otherwise.
            if (targetEndPosition < lastPosition) {
                int newStart;
                int newEnd;
                int newOffset;
                // Pixel bottom of items 0..targetEndPosition at the current offset.
                int bottom = firstOffset + getBlockHeight(0, targetEndPosition);
                if (bottom - firstOffset > getHeight()) {
                    // Puts the new last block's bottom at the window bottom. Example: getHeight()
                    // 1000 and content height 2400 give newOffset -1400.
                    newOffset = getHeight() - bottom + firstOffset;
                    Pair<Integer, Integer> pos = findStartPosition(targetEndPosition, newOffset);
                    endOffset = getItemRect(pos.first, newOffset).top + getBlockHeight(pos.first, pos.second);
                    newStart = pos.first;
                    newEnd = pos.second;
                } else {
                    newOffset = 0;
                    endOffset = getBlockHeight(0, newEnd = targetEndPosition);
                    newStart = 0;
                }
                firstPosition = newStart;
                lastPosition = newEnd;
                firstOffset = newOffset;
            } else {
                // No items in the range were lost, so the range is searched forward from
                // firstPosition at the current offset.
                Pair<Integer, Integer> pos = findEndPosition(firstPosition, firstOffset);
                firstPosition = pos.first;
                lastPosition = pos.second;
                endOffset = firstOffset + getBlockHeight(0, lastPosition);
            }
        } else {
            // With no items, all range state is zeroed.
            firstPosition = lastPosition = 0;
            firstOffset = endOffset = 0;
        }
    }

    @Override
    public final void onItemsUpdated(RecyclerView recyclerView, int first, int count) {
        // Only attached views in first..first + count - 1 are flagged; positions without a view
        // are skipped.
        for (int i = 0; i < count; ++i) {
            View v = findViewByPosition(first + i);
            if (v != null) {
                LayoutParams lp = (LayoutParams) v.getLayoutParams();
                lp.setFlagged(true);
            }
        }
    }

    /**
     * Start of the inclusive range of positions currently laid out; getLastPosition gives its end.
     */
    public final int getFirstPosition() {
        return firstPosition;
    }

    public final int getLastPosition() {
        return lastPosition;
    }

    /**
     * All three generators return this class's LayoutParams, which fillLayout and onItemsUpdated
     * cast every child's params to; fillLayout later overwrites width and height with the tile
     * size.
     */
    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // One cell square; cellSize is -1 until the first onMeasure.
        return new LayoutParams(cellSize, cellSize);
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        // Any size read from attrs is replaced by one cell square.
        LayoutParams lp = new LayoutParams(new RecyclerView.LayoutParams(c, attrs));
        lp.width = lp.height = cellSize;
        return lp;
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // The source's size is replaced by one cell square.
        LayoutParams mlp = new LayoutParams(lp);
        mlp.width = mlp.height = cellSize;
        return mlp;
    }
}
