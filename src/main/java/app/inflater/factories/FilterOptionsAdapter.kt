/*
 * Adapts a list of filter option strings into checkable rows. Each row index can map to another id
 * through positions, and that mapped id is the key used in selectedItems. selectedPosition holds
 * one mapped id that getView treats as the single chosen row. getView combines the two to set each
 * row's CheckedTextView and checkbox, while selectAll and getSelectedItems use the same mapped
 * keys. Row text is optionFormatter.lookupString applied to the raw option.
 */
package app.inflater.factories

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CheckedTextView

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.ui.adapters.ContextBaseAdapter
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R

import app.filter.FilterDataModel
import app.gallery.filter.FilterManager
import app.holder.MediaViewHolder
import apiconfig.SncConfigManager

@AutoFactory(allowSubclasses = true)
class FilterOptionsAdapter(
    @Provided context: Context,
    @Provided private val logger: Logger,
    @Provided config: SncConfigManager,
    private val inflater: LayoutInflater,
    private var options: List<String>?,
    private var positions: IntArray?,
    private val optionFormatter: FilterManager
) : ContextBaseAdapter(context, logger) {

    private var selectedPosition = -1

    private val logTag = FilterOptionsAdapter::class.java.simpleName

    lateinit var selectedItems: SparseBooleanArray

    /**
     * A null options list becomes empty with an empty positions array, so getCount returns 0. A
     * non-null options list keeps whatever positions was passed, including null.
     */
    init {
        if (options == null) {
            options = ArrayList()
            positions = IntArray(0)
        }
        selectedItems = SparseBooleanArray()
    }

    /**
     * Returns positions[position] when that index exists, and otherwise returns position itself
     * after logging. For example, with positions [4, 7], row 1 maps to 7 and row 2 falls back to
     * 2.
     */
    fun getMappedPosition(position: Int): Int {
        positions?.apply {
            if (isNotEmpty() && size > position) {
                return this[position]
            }
        }
        logger.e(logTag, "No mapping, just return position")
        return position
    }

    /**
     * Out-of-range rows, and a null options list, give an empty string rather than throwing.
     */
    fun getOptionValue(position: Int): String {
        if ((options?.size ?: 0) > position) {
            return options?.get(position) ?: ""
        }
        logger.e(logTag, "getSourcesOptionValueFromPosition no item selected")
        return ""
    }

    /**
     * Keys are mapped positions, as getView reads them. Entries are only added, never cleared.
     */
    fun selectAll() {
        options?.apply {
            if (isNotEmpty()) {
                forEachIndexed { index, _ ->
                    selectedPosition = -1
                    // selectedPosition is set back to -1 so that no row takes getView's
                    // single-selection branch after a select-all.
                    selectedItems.put(getMappedPosition(index), true)
                }
            }
        }
    }

    /**
     * The options whose mapped position is selected, in row order, each with its mapped id.
     */
    fun getSelectedItems(): List<FilterDataModel> =
        (0 until count).filter { selectedItems[getMappedPosition(it)] }
            .map { FilterDataModel(getOptionValue(it), getMappedPosition(it)) }

    override fun getCount(): Int {
        return options?.size ?: 0
    }

    override fun getItem(position: Int): String {
        return optionFormatter.lookupString(options?.get(position) ?: "")
    }

    /**
     * The id is the row index, not the mapped position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        var holder: MediaViewHolder? = null
        // A recycled view without a tag gets a new holder, and a view is inflated only when
        // convertView is null.
        if (convertView == null || convertView.tag == null) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.filter_options_list_item, null)
            }
            holder = MediaViewHolder(convertView!!).apply {
                selectionIndicator = convertView!!.findViewById<CheckedTextView>(com.evdavio.smartshow.R.id.title)
            }
            convertView.tag = holder
        } else {
            holder = convertView.tag as MediaViewHolder
        }
        val checkBox: CheckBox? = convertView!!.findViewById(R.id.checkbox)
        var view: CheckedTextView? = null
        if (holder != null) {
            if (holder.selectionIndicator is CheckedTextView) {
                view = holder.selectionIndicator as CheckedTextView
                view.text = getItem(position)
            }
            // Check state is set only when positions is non-empty; otherwise the row keeps
            // whatever state the recycled view had.
            positions?.apply {
                if (isNotEmpty()) {
                    val numCheckedItems = selectedItems.size()
                    // Example: with positions [4, 7], selectedPosition 7 and no selected entries,
                    // row 1 shows checked and row 0 unchecked. Once selectedItems has entries,
                    // both rows read their state from it, and the checkbox is updated only in that
                    // case.
                    if (selectedPosition == this[position]) {
                        if (numCheckedItems > 0) {
                            val itemChecked = selectedItems[selectedPosition]
                            setRowChecked(view, itemChecked)
                            checkBox?.isChecked = itemChecked
                        } else {
                            setRowChecked(view, true)
                        }
                    } else {
                        if (numCheckedItems > 0) {
                            val itemChecked = selectedItems[getMappedPosition(position)]
                            setRowChecked(view, itemChecked)
                            checkBox?.isChecked = itemChecked
                        } else {
                            setRowChecked(view, false)
                        }
                    }
                }
            }
        }
        return convertView
    }

    private fun setRowChecked(view: CheckedTextView?, checked: Boolean) {
        view?.isChecked = checked
    }

    /**
     * Expects a mapped id, since getView compares it with positions[position] and not with the row
     * index.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
}
