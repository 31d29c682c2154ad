/*
 * Horizontal-style people list adapter with avatar items (type 0) and an arrow item (type 7); any
 * other type gets a footer placeholder. bindItem loads the avatar for person holders. The
 * onBindViewHolder override makes each avatar or arrow square, sized from a dimension resource
 * plus the adapter position. Without a context, no resizing takes place.
 */
package search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search.header.SearchHeaderItem
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.pcloud.android.syncdrive.R
import search.holders.PlaceholderViewHolder
import search.holders.SearchItemViewHolder
import search.holders.SearchPersonArrowViewHolder
import search.holders.SearchPersonViewHolder
import search.ui.SearchShareOptionsHelper

internal class SearchPersonListAdapter(
    private val context: Context?,
    private val imageLoader: SearchShareOptionsHelper,
    layoutInflater: LayoutInflater
) : BaseItemAdapter<Any?>(layoutInflater) {

    override fun bindItem(holder: SearchItemViewHolder, item: Any?,
                          isSelected: Boolean, header: SearchHeaderItem?) {
        // A hard cast: a null or non-SearchPerson item throws ClassCastException.
        val person = item as SearchPerson

        // Only the avatar is loaded here; arrow holders get nothing from bindItem.
        if (holder is SearchPersonViewHolder) {
            imageLoader.loadPersonAvatar(person, holder.personImageView)
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> SearchPersonViewHolder(layoutInflater.inflate(R.layout.search_ui_person_list_section_item, parent, false))
            7 -> SearchPersonArrowViewHolder(layoutInflater.inflate(R.layout.search_ui_person_list_section_arrow_item, parent, false))
            else -> PlaceholderViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section_footer, parent, false))
        }
    }

    /**
     * The size grows by one pixel per position. For example, a 48px dimension at position 3 gives
     * 51px for both width and height. The size is written into the existing layoutParams without
     * calling requestLayout here.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        context?.let {
            if (viewHolder is SearchPersonArrowViewHolder) {
                val size = context.resources.getDimensionPixelSize(
                    R.dimen.search_ui_person_arrow_item_size) + position
                viewHolder.arrowImageView.layoutParams.width = size
                viewHolder.arrowImageView.layoutParams.height = size
            } else if (viewHolder is SearchPersonViewHolder) {
                val size = context.resources.getDimensionPixelSize(
                    R.dimen.search_ui_person_item_size) + position
                viewHolder.personImageView.layoutParams.width = size
                viewHolder.personImageView.layoutParams.height = size
            }
        }
    }
}
