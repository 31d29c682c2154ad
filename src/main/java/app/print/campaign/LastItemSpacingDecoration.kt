/*
 * Adds horizontal divider offsets between RecyclerView items but none after the last item.
 */
package app.print.campaign

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
class LastItemSpacingDecoration(context: Context?) :
    DividerItemDecoration(requireNotNull(context), HORIZONTAL) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = parent.adapter?.itemCount?.minus(1)
        // lastPosition is null when the list has no adapter, and then every item gets the divider
        // offset.
        if (lastPosition == position) {
            outRect.setEmpty()
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

}
