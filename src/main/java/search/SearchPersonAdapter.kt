/*
 * Search grid adapter for people results. Type 0 creates a grid item holder, and any other type
 * creates a footer placeholder. For grid items, bindItem ties the selection overlay to selected
 * and shows the person's name only when it is non-empty. It then asks the helper to draw the
 * person's image.
 */
package search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search.header.SearchHeaderItem
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.pcloud.android.syncdrive.R
import search.holders.PlaceholderViewHolder
import search.holders.SearchGridVideoViewHolder
import search.holders.SearchItemViewHolder
import search.ui.SearchShareOptionsHelper

internal class SearchPersonAdapter(
    private val personImageLoader: SearchShareOptionsHelper,
    layoutInflater: LayoutInflater
) : BaseItemAdapter<Any?>(layoutInflater) {

    override fun bindItem(holder: SearchItemViewHolder, item: Any?, selected: Boolean,
                          header: SearchHeaderItem?) {
        // A hard cast: a null or non-SearchPerson item throws ClassCastException.
        val person = item as SearchPerson

        if (holder is SearchGridVideoViewHolder) {
            holder.selectionOverlay.visibility = if (selected) View.VISIBLE else View.GONE

            // An empty name hides the title. A non-empty name shows it and also restores
            // visibility that a recycled holder may have lost.
            if (person.name.isEmpty()) {
                holder.titleView.visibility = View.GONE
            } else {
                holder.titleView.visibility = View.VISIBLE
                holder.titleView.text = person.name
            }

            personImageLoader.bindPersonView(person, holder.imageView)
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> SearchGridVideoViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section_item, parent, false))
            else -> PlaceholderViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section_footer, parent, false))
        }
    }
}
