/*
 * Grid cell holder for songs that adds an artist text view to the image, title, overlay and
 * centered title views, all looked up at construction.
 */
package search.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.minonia.pcloud.android.syncdrive.R

class SearchGridSongViewHolder(view: View) : SearchItemViewHolder(view) {

    val imageView: ImageView = view.findViewById(R.id.search_ui_grid_section_item_image_view)
    val titleView: TextView = view.findViewById(R.id.search_ui_grid_section_item_title)
    val artistView: TextView = view.findViewById(R.id.search_ui_grid_section_item_artist)
    val selectionOverlay: View = view.findViewById(R.id.search_ui_grid_selection_overlay)
    val centeredTitleView: TextView = view.findViewById(R.id.search_ui_grid_section_centered_title)

    /**
     * True only while the centered title is VISIBLE; INVISIBLE or GONE count as hidden.
     */
    override fun isLabelVisible(): Boolean {
        return centeredTitleView.visibility == View.VISIBLE
    }

}
