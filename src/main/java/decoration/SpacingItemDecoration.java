/*
 * Works out each item's offsets in a grid filled row by row. An item's column and row decide
 * whether a side gets the edge spacing or half of the inner spacing, so the halves of two
 * neighbours add up to the full gap. The span count is read from the layout manager on every call,
 * and the item count from the layout state.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a grid: horizontalSpacing between columns, verticalSpacing between rows and
 * edgeSpacing between the outer items and the list's edges.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int edgeSpacing;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing, int edgeSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position leaves the Rect as it arrived.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any layout manager other than a grid counts as a single column, so every item gets edge
        // spacing on both its left and right.
        int spanCount = layoutManager instanceof GridLayoutManager
                ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int column = position % spanCount;
        outRect.left = column == 0 ? edgeSpacing : horizontalSpacing / 2;
        outRect.right = column == spanCount - 1 ? edgeSpacing : horizontalSpacing / 2;
        outRect.top = position < spanCount ? edgeSpacing : verticalSpacing / 2;
        // Start of the last row. With 7 items in 3 columns, (7 - 1) / 3 * 3 = 6, so only position
        // 6 gets the bottom edge spacing. Position 4 is in column 1 and gets half spacings on
        // every side.
        int lastRowStart = (state.getItemCount() - 1) / spanCount * spanCount;
        outRect.bottom = position >= lastRowStart ? edgeSpacing : verticalSpacing / 2;
    }
}
