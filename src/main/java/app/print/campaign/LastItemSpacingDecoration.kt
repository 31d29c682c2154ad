package app.print.campaign

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.j_2

/**
 * Leaves the last item without offsets; all others defer to the superclass.
 */
class LastItemSpacingDecoration(context: Context?) : j_2(context) {

    override fun d(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.w_2) {
        val position = parent.S(view)
        val lastPosition = parent.P()?.itemCount?.minus(1)
        // With no adapter, lastPosition is null and never matches.
        if (lastPosition == position) {
            outRect.setEmpty()
        } else {
            super.d(outRect, view, parent, state)
        }
    }

}
