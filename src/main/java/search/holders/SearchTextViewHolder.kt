/*
 * Wraps a bare TextView root as a holder with a clickable item view.
 */
package search.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SearchTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The cast throws ClassCastException if the root isn't a TextView.
     */
    val textView = itemView as TextView

    fun setOnClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)

    }
}
