/*
 * Limits the person items to what fits across the screen width. add measures how many items fit,
 * and when the list is longer it keeps one fewer and reserves a final arrow row whose click
 * resumes the model. The width left over by that measurement is shared out over every bound row.
 */
package app.clicklistener

import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.ui.models.SearchModel
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import search.BaseItemAdapter
import search.holders.SearchPersonArrowViewHolder

class SmartGridAdapter<T : SearchBaseItem>(logger: Logger,
                                            binder: BaseItemAdapter<T>,
                                            searchModel: SearchModel<T>) : SearchAdapter<T>(logger, binder, searchModel) {

    /**
     * Width left over after whole items fit, recomputed on every add.
     */
    private var remainingSpace = 0
    private var hasTruncatedItems = false
    override fun showLoading() {
        // Smart grid result screens do not have loading indicator
    }

    override fun add(items: List<T>) {
        var numberOfItems = items.size
        val context = binder.layoutInflater.context
        val screenWidth = context.resources.displayMetrics.widthPixels - 2 * context.resources.getDimensionPixelSize(R.dimen.search_ui_recycler_view_margin)
        val itemWidth = context.resources.getDimensionPixelSize(R.dimen.search_ui_person_item_size)
        val perItemSpacing = 2 * context.resources.getDimensionPixelSize(R.dimen.search_ui_grid_result_item_offset)
        val perItemWidth = itemWidth + perItemSpacing
        // With a width of 1080 px and two 16 px margins, 1048 px are usable; a 200 px item with
        // two 12 px offsets takes 224 px, so 4 items fit and 152 px remain.
        val numberOfFacesFitInScreen = screenWidth / perItemWidth
        logger.d("SmartGridAdapter", "numberOfFacesFitInScreen, count = $numberOfFacesFitInScreen")
        remainingSpace = screenWidth % perItemWidth
        if (numberOfFacesFitInScreen < numberOfItems) {
            hasTruncatedItems = true
            // One slot is kept for the arrow row, so with 6 items and 4 fitting, 3 are added; when
            // at most one fits, nothing is added.
            numberOfItems = numberOfFacesFitInScreen - 1
        }
        if (numberOfItems > 0) {
            for (i in 0 until numberOfItems) {
                addItem(items[i])
            }
        }
    }

    override fun getItemCount(): Int {
        return if (hasTruncatedItems) {
            // The extra row is the arrow shown in place of the items that were cut.
            super.getItemCount() + 1
        } else super.getItemCount()
    }

    override fun replace(items: List<T>) {
        // the new items are appended instead of replacing the current ones
        add(items)
    }

    override fun getItemViewType(position: Int): Int {
        if (hasTruncatedItems && isLastPosition(position)) {
            logger.d("SmartGridAdapter", "getItemViewType  position = $position")
            return PERSON_ITEM_LAST
        }
        return super.getItemViewType(position)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        logger.d("SmartGridAdapter", "onBindViewHolder smart grid adapter, position = $position")
        // The arrow row gets a listener with action 0, which resumes this adapter's model.
        if (getItemViewType(position) == PERSON_ITEM_LAST) {
            (holder as? SearchPersonArrowViewHolder)?.setOnClickListener(ActionClickListener2(this, 0))
        } else {
            super.onBindViewHolder(holder, position)
        }
        if (hasTruncatedItems && remainingSpace != 0) {
            // Every row gets an equal share of the spare width; 152 px over 4 rows gives 38 px
            // each.
            val perItemSpacing = remainingSpace / itemCount
            logger.d("SmartGridAdapter", "updateItemViewIfRequired  remainingSpace " + remainingSpace + " perItemSpace " + perItemSpacing)
            binder.onBindViewHolder(holder, perItemSpacing)
        }
    }

    companion object {
        private const val PERSON_ITEM_LAST = 7
    }
}
