package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minonia.pcloud.android.syncdrive.R;

/**
 * Spaces the tiles of the all-items grid: each tile gets half of the tile spacing on every side,
 * so neighbouring tiles are one tile spacing apart.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpacing;

    public SpacingDecoration(Context context) {
        this.halfSpacing = context.getResources().getDimensionPixelSize(R.dimen.tile_spacing) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
