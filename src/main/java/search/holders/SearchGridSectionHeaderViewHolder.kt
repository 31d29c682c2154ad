/*
 * Holds the two image views of a grid section header, a picture and an icon, found once when the
 * holder is built.
 */
package search.holders

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.minonia.pcloud.android.syncdrive.R

class SearchGridSectionHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val headerImageView: ImageView = view.findViewById(R.id.search_ui_grid_section_header_image_view)
    val headerIconView: ImageView = view.findViewById(R.id.search_ui_grid_section_header_icon_view)
}
