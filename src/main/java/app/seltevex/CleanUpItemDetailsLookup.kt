package app.seltevex

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import g2.r_2

class CleanUpItemDetailsLookup(
    private val recyclerView: RecyclerView,
) : r_2<Long>() {

    /**
     * Returns null for touches outside any child or on other holders, so only results and sections
     * take part in selection.
     */
    override fun a(event: MotionEvent): r_2.a_2<Long>? {
        val view = recyclerView.findChildViewUnder(event.x, event.y) ?: return null
        return when (val holder = recyclerView.V(view)) {
            is ResultItemViewHolder -> SelectionItemDetails(holder)
            is SectionViewHolder -> SelectionItemDetails(holder)
            else -> null
        }
    }

}
