/*
 * A RecyclerView adapter that shows a section header at position 0 and a thumbnail cell for each
 * CloudItem after it. While the presenter is not loaded, the last position is an expand cell.
 * Titles, ids, selection state and reload come from the presenter, and the adapter is the header's
 * select click listener, which toggles select-all. Each thumbnail request id is kept in pendingIds
 * until cancelPendingThumbnails cancels and clears them all.
 */
package com.minonia.android.seltevex.ui.views

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cloud.items.CloudItem
import app.seltevex.ExpandTitleViewHolder
import app.seltevex.ResultItemViewHolder
import app.seltevex.SectionViewHolder
import app.thumbnail.ui.ThumbnailLookup
import com.minonia.android.seltevex.ui.presenters.SelteVexSourcePresenter
import com.minonia.pcloud.android.syncdrive.R

class SelteVexSourceView(
    private val layoutInflater: LayoutInflater,
    private val thumbnailLoader: ThumbnailLookup,
    private val presenter: SelteVexSourcePresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    init {
        // Stable ids make getItemId part of the contract: position 0 uses sectionId and the rest
        // use the presenter model's ids.
        setHasStableIds(true)
    }

    /**
     * Ordinals are used as view type ints, so reordering the entries changes the type numbers
     * without breaking the mapping.
     */
    enum class ItemViewType {
        SECTION,
        THUMBNAIL,
        EXPAND
    }

    /**
     * Request ids from loadThumbnail. One is added on every thumbnail bind, recycled holders
     * included, so the list grows until cancelPendingThumbnails runs.
     */
    private val pendingIds = ArrayList<Int>()
    private var items : List<CloudItem> = emptyList()
    /**
     * The most recently bound header. Thumbnail binds use it to refresh the header's select-all
     * indicator.
     */
    private var sectionHolder : SectionViewHolder? = null

    override fun getItemCount(): Int {
        // An empty list gives 0 rows, so the header is not shown either. With 3 items the count is
        // 4: the header plus positions 1 to 3.
        return if (items.isEmpty()) {
            0
        } else {
            items.size + 1
        }
    }

    override fun getItemId(position: Int): Long {
        return if (position == 0) {
            sectionId
        } else {
            // Position 1 maps to model index 0, offsetting for the header.
            presenter.model.getItemId(position - 1)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            ItemViewType.SECTION.ordinal
        } else if (position == itemCount - 1 && !presenter.isLoaded) {
            ItemViewType.EXPAND.ordinal
        } else {
            ItemViewType.THUMBNAIL.ordinal
        }
    }

    fun cancelPendingThumbnails() {
        pendingIds.forEach {
            thumbnailLoader.cancelThumbnail(it)
        }
        pendingIds.clear()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<CloudItem>) {
        // The given list is stored as is and then the whole adapter is redrawn.
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewType = getItemViewType(position)
        when {
            // The `as?` casts mean a holder of an unexpected class is skipped silently instead of
            // throwing.
            viewType == ItemViewType.SECTION.ordinal -> {
                (viewHolder as? SectionViewHolder)?.let {
                    this.sectionHolder = it
                    it.selectionKey = sectionId
                    it.titleView.text = presenter.title
                    it.setSelectClickListener(this)

                    // The select control shows only during selection, and it reflects whether all
                    // items are selected.
                    if (presenter.isSelectionActive) {
                        it.setSelectVisible(true)
                        it.updateSelection(sectionId, presenter.isSelectAll)
                    } else {
                        it.setSelectVisible(false)
                    }
                }
            }

            viewType == ItemViewType.EXPAND.ordinal -> {
                (viewHolder as? ExpandTitleViewHolder)?.let {
                    it.titleView.text = presenter.countLabel
                    // A new listener is set on every bind; tapping asks the presenter to reload.
                    it.rootView.setOnClickListener {
                        presenter.reload()
                    }
                }
            }

            else -> {
                (viewHolder as? ResultItemViewHolder)?.let {
                    val offset = position - 1
                    it.selectionKey = presenter.model.getItemId(offset)
                    // items[offset] must exist, so items and the presenter model are expected to
                    // have the same length.
                    pendingIds.add(thumbnailLoader.loadThumbnail(it.imageView, items[offset]))
                    it.setSelectionVisible(presenter.isItemSelected(offset))
                    if (presenter.isSelectionActive) {
                        // Refreshing the header after each item bind keeps its select-all state in
                        // step with item selection.
                        sectionHolder?.updateSelection(sectionId, presenter.isSelectAll)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == ItemViewType.SECTION.ordinal) {
            SectionViewHolder(layoutInflater.inflate(R.layout.content_cleanup_grid_section, parent, false))
        } else if (viewType == ItemViewType.EXPAND.ordinal) {
            ExpandTitleViewHolder(layoutInflater.inflate(R.layout.content_cleanup_grid_expand, parent, false))
        } else {
            ResultItemViewHolder(layoutInflater.inflate(R.layout.content_cleanup_grid_thumbnail, parent, false))
        }
    }

    /**
     * The negated presenter size. For a size of 5 the header id is -5, and for 0 it is 0.
     */
    private val sectionId: Long
        get() = presenter.size.unaryMinus()

    /**
     * Only the header's select listener is set to this adapter here, so a click toggles select-all
     * for the whole section.
     */
    override fun onClick(v: View) {
        presenter.toggleSelectAll()
    }
}
