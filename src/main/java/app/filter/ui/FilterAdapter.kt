/*
 * Shows a list of filter entries as rows, each titled by passing the entry's name through the
 * FilterManager's lookupString. Each row's view holder reports a tap on its close button to the
 * one shared SelectionListener.
 */
package app.filter.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback3.SelectionListener
import app.filter.FilterDataModel
import app.gallery.filter.FilterManager
import com.minonia.pcloud.android.syncdrive.R

class FilterAdapter(
    private val filterItemList: List<FilterDataModel>,
    private val clearSelectedFilterListener: SelectionListener,
    private val filterTextFormatter: FilterManager,
) : RecyclerView.Adapter<FilterViewHolder>() {

    /**
     * A null name yields an empty string instead of failing, so callers always get a non-null
     * value for any valid position.
     */
    fun getFilterName(position: Int): String {
        return filterItemList[position].name ?: ""
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        // A null name is looked up as an empty string, so the title is whatever lookupString
        // returns for "".
        holder.titleView.text = filterTextFormatter.lookupString(filterItemList[position].name ?: "")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.sticky_filter_item, parent, false)
        return FilterViewHolder(
            view,
            clearSelectedFilterListener
        )
    }

    override fun getItemCount(): Int {
        return filterItemList.size
    }
}
