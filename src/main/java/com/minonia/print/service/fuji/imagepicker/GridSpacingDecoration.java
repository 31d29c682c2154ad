/*
 * Gives every grid item the same margin on all four sides, item_offset in pixels.
 */
package com.minonia.print.service.fuji.imagepicker;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minonia.pcloud.android.syncdrive.R;

final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
  private final int spacing;

  public GridSpacingDecoration(Context context) {
    super();
    spacing = context.getResources()
        .getDimensionPixelSize(R.dimen.item_offset);
  }

  @Override
  public final void getItemOffsets(@NonNull Rect outRect,
      @NonNull View view,
      @NonNull RecyclerView parent,
      @NonNull RecyclerView.State state) {
    RecyclerView.LayoutParams layoutParams =
        (RecyclerView.LayoutParams) view.getLayoutParams();
    layoutParams.getViewLayoutPosition();
    outRect.set(0, 0, 0, 0);
    // Neighboring items end up twice the spacing apart and the outer edges once;
    // ImagePickerFragment subtracts two offsets from each cell width to leave room for this.
    outRect.set(spacing, spacing, spacing, spacing);
  }
}
