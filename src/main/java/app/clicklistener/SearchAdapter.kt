/*
 * Adapts a list of search results to a RecyclerView, with an optional header row at position 0 and
 * an optional footer row after the last item. Every edit to `items` or to header/footer visibility
 * is followed by the matching notify call, and `getPositionWithHeader` / `getPositionInList2`
 * convert between list indexes and adapter positions. Binding and view holder creation are
 * delegated to `binder`. Selection and result display are delegated to `model`. Clicks are handled
 * by the adapter itself, which needs `setRecyclerView` to have been called so it can map a clicked
 * view back to its position.
 */
package app.clicklistener

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.ui.models.SearchModel
import com.minonia.android.search.ui.presenters.SearchResultsAdapter
import com.minonia.android.util.Logger
import app.search.header.SearchHeaderItem
import search.holders.PlaceholderViewHolder
import search.holders.SearchGridSectionHeaderViewHolder
import search.holders.SearchItemViewHolder
import search.BaseItemAdapter
import search.SearchPersonListAdapter

open class SearchAdapter<T : SearchBaseItem>(logger: Logger, binder: BaseItemAdapter<T>, model: SearchModel<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener, View.OnLongClickListener, SearchResultsAdapter<T> {

    var logger: Logger
        private set
    var binder: BaseItemAdapter<T>
        private set
    var model: SearchModel<T>
        private set
    /**
     * Set only through setRecyclerView; while it is null, clicks and long clicks are ignored and
     * replace/refresh skip scrolling.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * List indexes here are adapter positions minus one while the header is visible; the footer,
     * if shown, sits after the last entry.
     */
    val items = ArrayList<T>()

    /**
     * Item bound to the first row while [headerVisible] is set.
     */
    private var headerItem: T? = null

    /**
     * Whether a header, once set, should be shown.
     */
    private var headerShown = true

    /**
     * Whether the header row is currently part of the list.
     */
    var headerVisible = false
        private set
    var footerVisible = false
        private set

    /**
     * With no previous header and headerShown true, setting a value inserts row 0; replacing one
     * changes row 0; setting null, or any value while headerShown is false, removes row 0 only if
     * it was visible.
     */
    final override var header: T?
        get() = headerItem
        set(header) {
            val wasVisible = headerVisible
            headerVisible = headerShown && header != null
            val hadHeader = this.headerItem != null
            this.headerItem = header
            if (headerVisible) {
                if (hadHeader) {
                    notifyItemChanged(0)
                } else {
                    notifyItemInserted(0)
                }
            } else if (wasVisible) {
                notifyItemRemoved(0)
            }
        }

    override fun add(mostRecentItems: List<T>) {
        for (item in mostRecentItems) {
            addItem(item as T)
        }
    }

    open fun addItem(item: T) {
        items.add(item)
        // The item is already added, so size is its index plus one; with a header and 3 items this
        // notifies position 3.
        notifyItemInserted(getPositionWithHeader(items.size) - 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun hideLoading() {
        items.clear()
        footerVisible = false
        headerVisible = false
        headerItem = null
        notifyDataSetChanged()
    }

    final override fun endSelection() {
        footerVisible = false
        // The footer's position is the item count shifted by the header, e.g. 4 with a header and
        // 3 items.
        notifyItemRemoved(getPositionWithHeader(items.size))
    }

    /**
     * Removes each listed item; if nothing is left it resets through hideLoading and returns true,
     * otherwise false.
     */
    final override fun contains(itemsToRemove: List<T>): Boolean {
        for (item in itemsToRemove) {
            removeItem(item as T)
        }
        if (items.isEmpty()) {
            hideLoading()
            return true
        }
        return false
    }

    open fun removeItem(item: T): Boolean {
        // indexOf finds only the first equal entry, so a duplicate stays in the list; a missing
        // item is skipped with no notification.
        val position = items.indexOf(item)
        if (position >= 0) {
            items.removeAt(position)
            notifyItemRemoved(getPositionWithHeader(position))
            return true
        }
        return false
    }

    @SuppressLint("NotifyDataSetChanged")
    final override fun refresh() {
        notifyDataSetChanged()
        recyclerView?.scrollToPosition(0)
    }

    override fun addSection(sectionId: Long, items: List<T>) {
    }

    override fun addFiltered(label: SearchHeaderItem?, items: List<T>) {
    }

    /**
     * clear also drops the model's selection and sends no notification itself, so the full rebind
     * below covers the removal; header and footer state are kept.
     */
    override fun replace(items: List<T>) {
        clear()
        this.items.addAll(items as Collection<T>)
        notifyDataSetChanged()
        recyclerView?.scrollToPosition(0)
    }

    /**
     * Callers must notify the adapter themselves after this.
     */
    override fun clear() {
        model.clearSelection()
        items.clear()
    }

    override fun showLoading() {
        footerVisible = true
        notifyItemInserted(getPositionWithHeader(items.size))
    }

    /**
     * For example, 5 items with header and footer visible give 7 rows.
     */
    override fun getItemCount(): Int = items.size + (if (footerVisible) 1 else 0) + (if (headerVisible) 1 else 0)

    open fun getStableId(): Long = 0

    override fun getItemViewType(position: Int): Int {
        // The footer is tested first, so with no items and both extras shown, position 0 is the
        // header and position 1 the footer.
        return if (isLastPosition(position) && footerVisible) {
            FOOTER_VIEW
        } else if (position == 0 && headerVisible) {
            HEADER_VIEW
        } else {
            NORMAL_VIEW
        }
    }

    /**
     * The binder must create holders matching each type id, because onBindViewHolder casts them to
     * the type it expects.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = binder.createViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        logger.i(TAG, "onBindViewHolder, position = $position")
        // Normal and progress types fall through to item binding below; footer and header return
        // early.
        when (getItemViewType(position)) {
            NORMAL_VIEW -> {
            }
            PROGRESS_VIEW_LOCAL -> {
            }
            PROGRESS_VIEW_REMOTE -> {
            }
            PROGRESS_VIEW_TOTAL -> {
            }
            FOOTER_VIEW -> {
                binder.bindFooter(holder as PlaceholderViewHolder)
                return
            }
            HEADER_VIEW -> {
                // The !! relies on headerItem being non-null whenever headerVisible is set, which
                // the header setter and showHeader maintain.
                binder.bindHolder((holder as SearchGridSectionHeaderViewHolder), getHeaderItem()!!) { model.onItemsChanged(items) }
                return
            }
            else -> return
        }
        // Guards against a negative list index.
        if (getPositionInList2(position) >= 0) {
            val item = items[getPositionInList2(position)]
            val itemHolder = holder as SearchItemViewHolder
            // Selection state comes from the model, and section info comes from getSelectionInfo,
            // which is null in this class.
            binder.bindItem(itemHolder, item, model.isSelected(item), getSelectionInfo(position))
            itemHolder.setOnClickListener(this)
            itemHolder.setItemLongClickListener(this)
        }
    }

    fun getHeaderItem(): T? = headerItem

    fun getCurrentHeader(): T? = headerItem

    fun getItemsSize(): Int = items.size

    /**
     * Example: with the header visible, list index 2 becomes adapter position 3;
     * getPositionInList2 does the reverse.
     */
    open fun getPositionWithHeader(position: Int): Int {
        var position = position
        if (headerVisible) {
            position += 1
        }
        return position
    }

    open fun getPositionInList2(position: Int): Int {
        var position = position
        if (headerVisible) {
            position -= 1
        }
        return position
    }

    fun isLastPosition(position: Int): Boolean = itemCount - 1 == position

    @SuppressLint("NotifyDataSetChanged")
    open fun showHeader(showHeader: Boolean) {
        headerShown = showHeader
        if (showHeader && !headerVisible && headerItem != null) {
            headerVisible = true
            notifyDataSetChanged()
        } else if (!showHeader && headerVisible && headerItem != null) {
            headerVisible = false
            notifyDataSetChanged()
        }
    }

    override fun onClick(v: View) {
        logger.i(TAG, "onClick(%s)", v)
        // NO_POSITION is returned for a view that is not currently mapped to a row, and such
        // clicks are ignored.
        val position = recyclerView?.getChildAdapterPosition(v)
        if (position != null && position != RecyclerView.NO_POSITION) {
            val pos = getPositionInList2(position)
            val item = items[pos]
            logger.d(TAG, "onClick(%s), position: %d", item, pos)
            // When the model reports loading more, the click toggles selection; results are shown
            // only if selection mode is off afterwards, otherwise just this row is rebound.
            if (model.isLoadingMore()) {
                model.toggleSelection(item)
                if (!model.isSelectionMode()) {
                    model.showResults(items, pos, getSelectionInfo(position))
                } else {
                    notifyItemChanged(position)
                    model.onLoaded()
                }
            } else {
                model.showResults(items, pos, getSelectionInfo(position))
            }
        }
    }

    open fun getSelectionInfo(position: Int): SearchHeaderItem? = null

    open fun getEmptySelection(): List<SearchHeaderItem?> = emptyList()

    final override fun onLongClick(v: View): Boolean {
        logger.d(TAG, "gridItemView type is MostUsedListItemView: " + (binder is SearchPersonListAdapter))

        // Long clicks start selection only outside selection mode and not for a
        // SearchPersonListAdapter binder; returning false leaves the event unconsumed.
        if (!model.isSelectionMode() && binder !is SearchPersonListAdapter) {
            logger.i(TAG, "onItemSelected(%s)", v)
            val pos = recyclerView?.getChildAdapterPosition(v)
            if (pos != null && pos != RecyclerView.NO_POSITION) {
                val positionInList = getPositionInList2(pos)
                val item = items[positionInList]
                logger.d(TAG, "onItemSelected(%s), position: %d", item, positionInList)
                if (model.addItem(item)) {
                    notifyItemChanged(pos)
                    model.onLoaded()
                    return true
                }
            }
        }
        return false
    }

    open fun onPositionChanged(position: Int) {
    }

    /**
     * What the header button does: hands the current items to the model, as the header binding's
     * callback does.
     */
    fun publishItems() {
        model.onItemsChanged(items)
    }

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    /**
     * View type ids; the base getItemViewType returns only NORMAL_VIEW, FOOTER_VIEW or
     * HEADER_VIEW.
     */
    companion object {
        const val NORMAL_VIEW = 0x0
        const val FOOTER_VIEW = 0x1
        const val HEADER_VIEW = 0x2
        const val PROGRESS_VIEW_LOCAL = 0x4
        const val PROGRESS_VIEW_REMOTE = 0x5
        const val PROGRESS_VIEW_TOTAL = 0x6
        private const val TAG = "GridAdapter"

        /**
         * Click action of the search results header button.
         */
        @JvmStatic
        fun publishItems(adapter: SearchAdapter<*>) {
            adapter.publishItems()
        }
    }

    init {
        this.logger = logger
        this.binder = binder
        this.model = model
    }
}
