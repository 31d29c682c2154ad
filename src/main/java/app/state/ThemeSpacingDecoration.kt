package app.state

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Decoration for [RecyclerView], adds space after every item except the last one.
 * Suitable for LinearLayoutManager
 *
 * @param spacing Space to add after an item. Expected value in pixels.
 * @param orientation Orientation to add spacing. May be
 * [RecyclerView.VERTICAL]
 * [RecyclerView.HORIZONTAL]
 */
class ThemeSpacingDecoration(private val spacing: Int, private val orientation: Int) : RecyclerView.ItemDecoration() {
    /**
     * Pads every item but the last. With 5 items, positions 0 to 3 get spacing and 4 gets none.
     * With no adapter, the last index counts as -1.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        // No spacing after the last item.
        if (position != (adapter?.itemCount ?: 0) - 1) {
            // Any orientation other than VERTICAL pads on the right.
            if (orientation == RecyclerView.VERTICAL) {
                outRect.bottom = spacing
            } else {
                outRect.right = spacing
            }
        }
    }
}
