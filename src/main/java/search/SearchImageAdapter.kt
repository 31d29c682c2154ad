/*
 * Search grid adapter for image results with three cell kinds: a section text row (type 3), a
 * header (type 2) and grid items (type 0). Any other type gets a placeholder footer. The header
 * gets a background colour, a thumbnail and, when SearchFileActions allows renaming, a clickable
 * icon. Grid items hide the title, tie the selection overlay to isSelected and load a preview. A
 * null context is tolerated in the header and footer paths.
 */
package search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search.header.SearchHeaderItem
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.pcloud.android.syncdrive.R
import search.holders.PlaceholderViewHolder
import search.holders.SearchGridSectionHeaderViewHolder
import search.holders.SearchGridVideoViewHolder
import search.holders.SearchItemViewHolder
import search.holders.SearchTextViewHolder
import search.ui.SearchFileActions
import search.ui.SearchShareOptionsHelper

internal class SearchImageAdapter(
    private val context: Context?,
    private val imageLoader: SearchShareOptionsHelper,
    private val selectionPolicy: SearchFileActions,
    layoutInflater: LayoutInflater
) : BaseItemAdapter<Any?>(layoutInflater) {

    override fun bindHolder(viewHolder: SearchGridSectionHeaderViewHolder,
                            item: Any?, clickListener: View.OnClickListener?) {
        // A nullable cast: a null item skips the thumbnail, but a non-null item that is not a
        // SearchFile throws ClassCastException.
        val file = item as SearchFile?

        context?.let {
            // The background colour is set only when a context was supplied.
            viewHolder.headerImageView.setBackgroundColor(context.resources.getColor(R.color.search_ui_grid_section_item_image_view_background))
        }

        file?.let {
            imageLoader.loadFileThumbnail(file, viewHolder.headerImageView)
        }

        // When renaming is not allowed, the icon's visibility and click listener are left as they
        // were. Passing a null listener while renaming is allowed clears any listener.
        if (selectionPolicy.canRenameFiles()) {
            viewHolder.headerIconView.visibility = View.VISIBLE
            viewHolder.headerIconView.setOnClickListener(clickListener)
        }
    }

    override fun bindItem(holder: SearchItemViewHolder,
                          item: Any?, isSelected: Boolean, header: SearchHeaderItem?) {
        // A hard cast: a null or non-SearchFile item throws ClassCastException.
        val file = item as SearchFile

        if (holder is SearchGridVideoViewHolder) {
            holder.titleView.visibility = View.GONE
            holder.selectionOverlay.visibility = if (isSelected) View.VISIBLE else View.GONE
            imageLoader.loadFilePreview(file, holder.imageView)
        }
    }

    override fun bindFooter(viewHolder: SearchTextViewHolder, header: SearchHeaderItem) {
        // The context may be null here and is passed to getTitle unchanged.
        viewHolder.textView.text = header.getTitle(context)
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            3 -> SearchTextViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section, parent, false))
            2 -> SearchGridSectionHeaderViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section_header, parent, false))
            0 -> SearchGridVideoViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section_item, parent, false))
            else -> PlaceholderViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section_footer, parent, false))
        }
    }
}
