/*
 * Extends SearchAdapter with section header rows placed among the items, keeping a map from
 * adapter position to SearchHeaderItem next to the items list. Headers are recorded as items are
 * appended: addItem asks the model for one, and addFiltered is handed one. Each is stored at the
 * position the next row would take, so keys grow in insertion order and the lookups that scan the
 * map stop at the first key past their target. Adapter positions and item indices are converted by
 * counting the headers before a position, and removeItem shifts the later keys.
 */
package app.clicklistener

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.search.header.SearchHeaderItem
import app.search.header.SearchStaticHeader
import app.search2.SectionLabelFormatter
import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.ui.models.TypedSearchModel
import com.minonia.android.util.Logger
import search.BaseItemAdapter
import search.holders.SearchItemViewHolder
import search.holders.SearchTextViewHolder

class SectionedGridAdapter<T : SearchBaseItem>(logger: Logger,
                                                binder: BaseItemAdapter<T>,
                                                private val searchModel: TypedSearchModel<T>) : SearchAdapter<T>(logger, binder, searchModel) {

    /**
     * Keys are adapter positions of section rows, counted with the list header included while it
     * was visible; insertion order keeps them ascending.
     */
    private var sectionsByPosition: MutableMap<Int?, SearchHeaderItem?> = LinkedHashMap()
    /**
     * True after the list header is hidden while sections exist; the stored keys then sit one
     * above the displayed rows, so every lookup subtracts 1.
     */
    private var sectionVisible = false
    private var lastUpdate: Long = 0
    private var lastSection: SearchHeaderItem? = null
    /**
     * Set once a static header has been recorded, so later static headers from the model are not
     * recorded again.
     */
    private var sectionHeaderAdded = false
    private var lastViewType = 0
    private val lazyDateMapper = SectionLabelFormatter()

    /**
     * Matches only a section row's own position, not the rows under it; with sectionVisible,
     * displayed position 2 looks up key 3.
     */
    fun getSectionAtExact(position: Int): SearchHeaderItem? {
        var position = position
        val offset = if (sectionVisible) 1 else 0

        // section position depends on this
        position += offset
        return sectionsByPosition[position]
    }

    override fun getItemCount(): Int {
        val defaultSize = (sectionsByPosition.size + items.size
                + (if (footerVisible) 1 else 0)
                + if (headerVisible) 1 else 0)
        return defaultSize
    }

    override fun getItemViewType(position: Int): Int {
        return if (getSectionAtExact(position) != null) {
            ROOT_SECTION
        } else {
            val itemType = super.getItemViewType(position)
            // Types 1 and 2 from the base adapter pass through; other item rows take the code
            // SectionLabelFormatter derives from their section's sectionId, or the code of the
            // last addSection time when no section precedes them.
            if (itemType == 2 || itemType == 1) {
                itemType
            } else {
                val sectionInfo = getSelectionInfo(position)
                val lastSectionType = if (sectionInfo != null) {
                    lazyDateMapper.getTypeCode(sectionInfo.sectionId)
                } else {
                    lastViewType
                }
                lastSectionType
            }
        }
    }

    override fun getStableId(): Long {
        return lastUpdate
    }

    override fun clear() {
        sectionsByPosition.clear()
        lastSection = null
        sectionHeaderAdded = false
        lastViewType = 0
        lastUpdate = 0L
        super.clear()
    }

    /**
     * No header is recorded here; the time becomes the stable id and sets the fallback view type
     * for rows outside any section.
     */
    override fun addSection(time: Long, items: List<T>) {
        add(items)
        lastUpdate = time
        lastViewType = lazyDateMapper.getTypeCode(time)
    }

    override fun addFiltered(headerItem: SearchHeaderItem?, items: List<T>) {
        // The header takes the position the first new item would otherwise have, so it is drawn
        // above them.
        sectionsByPosition[nextSectionPosition] = headerItem
        add(items)
    }

    override fun hideLoading() {
        sectionsByPosition.clear()
        lastSection = null
        sectionHeaderAdded = false
        lastViewType = 0
        lastUpdate = 0L
        super.hideLoading()
    }

    override fun addItem(item: T) {
        // A null result records nothing, so the item joins the current section.
        val info: SearchHeaderItem? = searchModel.createHeader(lastSection, item)
        val isStatic: Boolean = info is SearchStaticHeader
        if (info != null) {
            // A non-static header is recorded every time, a static one only the first time. With
            // the header hidden and the list empty, a first item with a header puts the header at
            // key 0 and the item at 1.
            if (!isStatic || !sectionHeaderAdded) {
                lastSection = info
                val position: Int = nextSectionPosition
                sectionsByPosition[position] = info
            }
            if (isStatic) {
                sectionHeaderAdded = true
            }
        }
        super.addItem(item)
    }

    override fun removeItem(item: T): Boolean {
        val index = items.indexOf(item)
        if (index >= 0) {
            val adapterPosition = getPositionWithHeader(index)
            // The raw map key of the section covering the item, or NO_POSITION when no section
            // precedes it.
            val sectionPosition = findSectionPosition(adapterPosition)
            // the section header goes too when the removed item was its only one
            val removedCount: Int
            // The next row resolving to a different key means that row starts another section.
            if (sectionPosition > RecyclerView.NO_POSITION && findSectionPosition(adapterPosition + 1) != sectionPosition) {
                sectionsByPosition.remove(sectionPosition)
                removedCount = 2
            } else {
                removedCount = 1
            }
            val shifted: MutableMap<Int?, SearchHeaderItem?> = LinkedHashMap()
            // Keys after the removed rows move down by the number of rows removed; with sections
            // at 0 and 5, removing an item of section 0 that is not its only one moves 5 to 4.
            for ((key, value) in sectionsByPosition) {
                val position: Int = key!!
                if (position > sectionPosition) {
                    shifted[position - removedCount] = value
                    continue
                }
                shifted[position] = value
            }
            sectionsByPosition = shifted
            items.removeAt(index)
            // The header sits above its item, so its position is still valid after the item is
            // reported first.
            notifyItemRemoved(adapterPosition)
            if (removedCount == 2) {
                notifyItemRemoved(sectionPosition)
            }
            return true
        }
        return false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        logger.i("SectionedGridAdapter", "onBindViewHolder, position = $position")
        if (getItemViewType(position) == ROOT_SECTION) {
            val footer: SearchHeaderItem? = getSectionAtExact(position)
            if (footer != null) {
                val vh: SearchTextViewHolder = holder as SearchTextViewHolder
                binder.bindFooter(vh, footer)
                vh.setOnClickListener(this)
            }
        } else {
            // Only the last item of a section, or of the whole list, is bound with its section's
            // header info, and only when the model has that header and is not loading more.
            if (isLastPosition(position) || getSectionAtExact(position + 1) != null) {
                val info: SearchHeaderItem? = getSelectionInfo(position)
                if (info != null && searchModel.hasHeader(info) && !searchModel.isLoadingMore()) {
                    val holder: SearchItemViewHolder = holder as SearchItemViewHolder
                    val item: T = items[getPositionInList2(position)]
                    binder.onBindItem(holder, item, info)
                    holder.setOnClickListener(this)
                } else {
                    super.onBindViewHolder(holder, position)
                }
            } else {
                super.onBindViewHolder(holder, position)
            }
        }
    }

    override fun onClick(itemView: View) {
        val viewHolder = getRecyclerView()?.findContainingViewHolder(itemView)
        // A visible label on an item row attaches its section's header in the model, while tapping
        // a section row detaches that section.
        if (viewHolder is SearchItemViewHolder &&
            (viewHolder as SearchItemViewHolder).isLabelVisible() && !model.isLoadingMore()) {
            val adapterPosition: Int = getRecyclerView()?.getChildAdapterPosition(itemView) ?: RecyclerView.NO_POSITION
            if (adapterPosition != RecyclerView.NO_POSITION) {
                val item: SearchHeaderItem = getSelectionInfo(adapterPosition) ?: return
                searchModel.onHeaderAttached(item)
            }
        } else if (viewHolder is SearchTextViewHolder) {
            val adapterPosition: Int = getRecyclerView()?.getChildAdapterPosition(itemView) ?: RecyclerView.NO_POSITION
            if (adapterPosition != RecyclerView.NO_POSITION) {
                val item: SearchHeaderItem = getSectionAtExact(adapterPosition) ?: return
                searchModel.onHeaderDetached(item)
            }
        } else {
            super.onClick(itemView)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun replace(items: List<T>) {
        // Re-adding through addItem lets the model recreate the headers for the new list before
        // the full refresh and the scroll to the top.
        model.clearSelection()
        this.items.clear()
        sectionHeaderAdded = false
        sectionsByPosition.clear()
        for (item in items) {
            addItem(item)
        }
        notifyDataSetChanged()
        if (getRecyclerView() != null) {
            getRecyclerView()?.scrollToPosition(0)
        }
    }

    override fun showHeader(show: Boolean) {
        // Runs before super.showHeader, so headerVisible still holds the old state.
        sectionVisible = !show && headerVisible && getCurrentHeader() != null
        super.showHeader(show)
    }

    /**
     * Counts the section keys at or before the position, then subtracts them and the header. With
     * the header hidden and sections at 0 and 3, position 4 counts both and gives index 2.
     */
    override fun getPositionInList2(inputPosition: Int): Int {
        var position = inputPosition
        val offset = if (sectionVisible) 1 else 0
        var count = 0
        for (sectionPosition in sectionsByPosition.keys) {
            if (sectionPosition!! - offset <= position) {
                count++
            } else {
                break
            }
        }
        position -= count
        position -= if (headerVisible) 1 else 0
        return position
    }

    /**
     * The count grows as sections are passed, so each key is compared with the index shifted by
     * the sections already counted. With the header hidden and sections at 0 and 3, index 2 passes
     * both and gives position 4.
     */
    override fun getPositionWithHeader(position: Int): Int {
        val offset = if (sectionVisible) 1 else 0
        var count = 0
        for (sectionPosition in sectionsByPosition.keys) {
            if (sectionPosition!! - offset <= position + count) {
                count++
            } else {
                break
            }
        }
        return position + count + if (headerVisible) 1 else 0
    }

    override fun getSelectionInfo(inputPosition: Int): SearchHeaderItem? {
        val position: Int = findSectionPosition(inputPosition)
        return if (position == RecyclerView.NO_POSITION) {
            null
        } else sectionsByPosition[position]
    }

    override fun getEmptySelection(): List<SearchHeaderItem?> {
        val info: MutableList<SearchHeaderItem?> = ArrayList(sectionsByPosition.size)
        for (item in sectionsByPosition.values) {
            info.add(item)
        }
        return info
    }

    fun scrollToItem(position: Int) {
        getRecyclerView()?.scrollToPosition(getPositionWithHeader(position))
    }

    /**
     * Returns the raw key, not the offset-adjusted position, of the last section at or before the
     * input, so callers can use it on the map directly.
     */
    private fun findSectionPosition(inputPosition: Int): Int {
        var position = inputPosition
        val offset = if (sectionVisible) 1 else 0
        var sectionPosition = RecyclerView.NO_POSITION
        for (item in sectionsByPosition.keys) {
            val itemPosition: Int = item!! - offset
            if (itemPosition <= position) {
                sectionPosition = item
            } else {
                break
            }
        }
        return sectionPosition
    }

    private val nextSectionPosition: Int
        get() = sectionsByPosition.size + items.size + if (headerVisible) 1 else 0

    companion object {
        /**
         * View type of section rows, kept apart from types 1 and 2 that come from the base
         * adapter.
         */
        private const val ROOT_SECTION = 3
    }
}
