/*
 * Tells the RecyclerView selection library which item lies under a touch: it finds the child view
 * at the event's coordinates and wraps that view's holder in SelectionItemDetails.
 */
package app.seltevex

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.selection.ItemDetailsLookup

class CleanUpItemDetailsLookup(
    private val recyclerView: RecyclerView,
) : ItemDetailsLookup<Long>() {

    override fun getItemDetails(event: MotionEvent): ItemDetailsLookup.ItemDetails<Long>? {
        val view = recyclerView.findChildViewUnder(event.x, event.y) ?: return null
        // Only result and section holders count as items; any other holder, or empty space, gives
        // null.
        return when (val holder = recyclerView.getChildViewHolder(view)) {
            is ResultItemViewHolder -> SelectionItemDetails(holder)
            is SectionViewHolder -> SelectionItemDetails(holder)
            else -> null
        }
    }

}
