package recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minonia.pcloud.android.syncdrive.R;

/**
 * Applies equal spacing on all sides of items whose adapter position is at or after the edge offset.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int edgeOffset;
    private final int spacing;

    /**
     * Spacing is added on all four sides, so neighbouring items end up 2*spacing apart; a spacing
     * of 8 gives 16.
     */
    public SpacingItemDecoration(final int spacing, final int edgeOffset) {
        this.spacing = spacing;
        this.edgeOffset = edgeOffset;
    }

    /**
     * Search grid spacing: every item gets the search grid item offset on each side.
     */
    public SpacingItemDecoration(final Context context) {
        this(context.getResources().getDimensionPixelSize(R.dimen.search_ui_grid_result_item_offset), 0);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
            final RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view) - edgeOffset;

        // Items before edgeOffset get zero on every side. Both branches set all four fields, so no
        // earlier outRect value survives.
        if (position >= 0) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
