/*
 * Shows the text of a successful status message in a single label view.
 */
package search.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.message.StatusMessage
import com.minonia.pcloud.android.syncdrive.R

class SearchLabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val textView = view.findViewById<TextView>(R.id.search_ui_search_list_label_text_view)

    /**
     * Accepts only Success messages, so other status kinds can't be bound here.
     */
    fun bind(data: StatusMessage.Success) {
        textView.text = data.text
    }

    companion object Factory
}
