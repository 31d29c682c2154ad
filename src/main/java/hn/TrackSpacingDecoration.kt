/*
 * Item decoration that adds right spacing after every track except the last; a null spacing adds
 * nothing. E.g. with 3 items, positions 0 and 1 get the offset.
 */
package hn

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TrackSpacingDecoration(private val spacing: Int?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (itemPosition != (itemCount - 1)) {
            spacing?.let { outRect.right = it }
        }
    }
}
