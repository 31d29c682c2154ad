/*
 * Base holder for selectable search items that attaches click and long-click listeners to the
 * whole item view.
 */
package search.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class SearchItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Defaults to false; the grid holders override it.
     */
    open fun isLabelVisible(): Boolean {
        return false
    }

    fun setItemLongClickListener(listener: View.OnLongClickListener) {
        itemView.setOnLongClickListener(listener)
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }
}
