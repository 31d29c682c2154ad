/*
 * Shows a status message's text in a query list row; the companion Factory inflates the row layout
 * and wraps it in a holder.
 */
package search.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.message.StatusMessage
import com.minonia.pcloud.android.syncdrive.R

class SearchQueryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val textView: TextView = view.findViewById(R.id.search_ui_search_list_item_text_view)

    fun bind(data: StatusMessage) {
        textView.text = data.text
    }

    companion object Factory {

        fun create(parent: ViewGroup, inflater: LayoutInflater): SearchQueryViewHolder {
            // attachToRoot is false, so the parent supplies layout params while RecyclerView adds
            // the view to the parent later.
            val view = inflater.inflate(R.layout.search_query_list_item, parent, false)
            return SearchQueryViewHolder(view)
        }
    }
}
