/*
 * Item decoration that pads cells in a RecyclerView backed by a ConcatAdapter: section rows get no
 * padding, and other cells get itemOffset on the left, right and bottom, plus on the top unless
 * they sit in the first row of their nested adapter.
 */
package app.seltevex

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.seltevex.ui.views.SelteVexSourceView
import com.minonia.pcloud.android.syncdrive.R

class GridSpacingDecoration(
    context: Context,
    private val spanCount: Int,
) : RecyclerView.ItemDecoration() {

    private val itemOffset = context.resources.getDimensionPixelSize(R.dimen.content_cleanup_grid_result_item_offset)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Returns without setting any offsets unless the adapter is a ConcatAdapter.
        val concatAdapter = if (adapter is ConcatAdapter) adapter else null ?: return
        var itemViewType = 0
        var previousTotal = 0
        val adapters = concatAdapter.adapters
        // Find the nested adapter that holds this position and ask it for the item's view type.
        for (nestedAdapter in adapters) {
            // E.g. nested sizes 5 and 8 with position 7: the first total is 5, which is not above
            // 7, so previousTotal becomes 5; the next total is 13, so the local position is 2.
            val total = previousTotal + nestedAdapter.itemCount
            if (position < total) {
                itemViewType = nestedAdapter.getItemViewType(position - previousTotal)
                break
            }
            previousTotal = total
        }
        if (itemViewType == SelteVexSourceView.ItemViewType.SECTION.ordinal) {
            outRect[0, 0, 0] = 0
        } else {
            // Index within the nested adapter, not counting its leading section item.
            val index = position - previousTotal - 1
            // Integer division finds the row: with spanCount 3, position 7 and previousTotal 5,
            // index is 1 and 1 / 3 is 0, so the cell is in the first row and gets no top offset.
            if (index / spanCount == 0) {
                outRect[itemOffset, 0, itemOffset] = itemOffset
            } else {
                outRect[itemOffset, itemOffset, itemOffset] = itemOffset
            }
        }
    }

}
