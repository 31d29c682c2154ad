/*
 * Grid cell holder for search items that finds its image, title, selection overlay and centered
 * title views once, at construction.
 */
package search.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.minonia.pcloud.android.syncdrive.R

class SearchGridBasicViewHolder(view: View) : SearchItemViewHolder(view) {

    val imageView: ImageView = view.findViewById(R.id.search_ui_grid_section_item_image_view)
    val titleView: TextView = view.findViewById(R.id.search_ui_grid_section_item_title)
    val selectionOverlay: View = view.findViewById(R.id.search_ui_grid_selection_overlay)
    val centeredTitleView: TextView = view.findViewById(R.id.search_ui_grid_section_centered_title)

    /**
     * Counts the label as shown only when the centered title is VISIBLE; INVISIBLE and GONE both
     * return false.
     */
    override fun isLabelVisible(): Boolean {
        return centeredTitleView.visibility == View.VISIBLE
    }
}
