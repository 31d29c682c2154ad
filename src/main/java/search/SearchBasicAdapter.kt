/*
 * Search grid adapter for file results that draws only SearchGridVideoViewHolder items. For those
 * it hides the title, ties the selection overlay to isSelected and loads the preview through the
 * helper. createViewHolder turns view type 3 into a section text holder and 0 into a grid item
 * holder; every other type becomes a placeholder footer. bindFooter fills a section's text from
 * its header title.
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
import search.holders.SearchGridVideoViewHolder
import search.holders.SearchItemViewHolder
import search.holders.SearchTextViewHolder
import search.ui.SearchShareOptionsHelper

internal class SearchBasicAdapter(
    private val context: Context,
    private val imageLoader: SearchShareOptionsHelper,
    layoutInflater: LayoutInflater
) : BaseItemAdapter<Any?>(layoutInflater) {

    override fun bindItem(holder: SearchItemViewHolder, item: Any?,
            isSelected: Boolean, header: SearchHeaderItem?) {
        // A hard cast: a null item or any non-SearchFile item throws ClassCastException.
        val file = item as SearchFile

        // Holders of any other class are left untouched.
        if (holder is SearchGridVideoViewHolder) {
            holder.titleView.visibility = View.GONE
            holder.selectionOverlay.visibility = if (isSelected) View.VISIBLE else View.GONE
            imageLoader.loadFilePreview(file, holder.imageView)
        }
    }

    override fun bindFooter(viewHolder: SearchTextViewHolder, header: SearchHeaderItem) {
        viewHolder.textView.text = header.getTitle(context)
    }

    /**
     * For example, type 3 gives the section layout and 0 the item layout, while any other value,
     * such as 5, gives the footer placeholder.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            3 -> SearchTextViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section, parent, false))
            0 -> SearchGridVideoViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section_item, parent, false))
            else -> PlaceholderViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section_footer, parent, false))
        }
    }
}
