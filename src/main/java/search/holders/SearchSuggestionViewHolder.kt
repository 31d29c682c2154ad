/*
 * Binds a search suggestion into a row: its text goes to the text view, and its numeric type
 * selects an icon resource. The arrow button's listener is set apart from binding, so callers can
 * give the arrow its own click action.
 */
package search.holders

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.search3.SearchSuggestion
import com.minonia.pcloud.android.syncdrive.R

class SearchSuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view)  {

    private val iconView: ImageView = view.findViewById(R.id.search_ui_suggestion_image_view)
    private val textView: TextView = view.findViewById(R.id.search_ui_suggestion_text_view)
    private val arrowButton: ImageButton = view.findViewById(R.id.search_ui_arrow_button)


    fun bind(data: SearchSuggestion) {
        textView.text = data.suggestion
        val icon = iconView
        // Suggestion type codes mapped to their icons; unknown types get no icon
        val resId = when (data.type) {
            // Several codes share an icon: 13 and 14 both show the photo file icon, 21 and 32 the
            // playlist icon, and 40 and 41 the document icon.
            13, 14 -> R.drawable.search_ui_ic_asset_search_file_photo
            33, 34 -> R.drawable.search_ui_ic_asset_search_file_song
            10 -> R.drawable.search_ui_ic_asset_search_tag
            11 -> R.drawable.search_ui_ic_asset_search_location
            12 -> R.drawable.search_ui_ic_asset_search_person
            30 -> R.drawable.search_ui_ic_asset_search_song
            32 -> R.drawable.search_ui_ic_asset_search_playlist
            31 -> R.drawable.search_ui_ic_asset_search_artist
            21 -> R.drawable.search_ui_ic_asset_search_playlist
            20 -> R.drawable.search_ui_ic_asset_search_album
            40 -> R.drawable.search_ui_ic_asset_search_document
            41 -> R.drawable.search_ui_ic_asset_search_document
            else -> 0
        }
        // A resId of 0 clears the image, so an unknown type such as 99 leaves no stale icon from a
        // recycled row.
        icon.setImageResource(resId)
    }

    /**
     * Passing null removes the arrow's listener.
     */
    fun setArrowClickListener(listener: View.OnClickListener?) {
        arrowButton.setOnClickListener(listener)
    }

    companion object Factory
}
