/*
 * Puts a right-hand gap after every track except the last, leaving no trailing space at the end of
 * the list.
 */
package evnevia

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TrackSpacingDecoration(private val spacing: Int?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Holds the last index. With 5 items it is 4, so position 4 gets no gap. With no adapter
        // it is -1, which equals RecyclerView.NO_POSITION.
        val itemCount = (adapter?.itemCount ?: 0) - 1

        //we do not add spacing to the last item
        if (itemPosition != itemCount) {
            // A null spacing adds nothing.
            spacing?.also { outRect.right = it }
        }
    }
}
