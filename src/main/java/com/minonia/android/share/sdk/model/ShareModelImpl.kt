/*
 * Holds the items chosen for sharing, their query and their ids, and answers count and last-item
 * queries for the presenters.
 */
package com.minonia.android.share.sdk.model

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.minonia.android.util.Logger

/**
 * Base Model for Share Link and Share Files
 *
 */
class ShareModelImpl(private val log: Logger) :
        ShareModel {
    val descriptionItems: ArrayList<DescriptionItem?>? = ArrayList()
    lateinit var queryDto: ListQueryDto
    private var itemIds: MutableList<String?>? = null
    /**
     * Group items add their numberOfElements and every other item adds 1, so a group of 4 plus two
     * files gives 6.
     */
    override fun getNumberOfItems(): Int {
        log.d("g", "getNumberOfItems")
        var count = 0
        for (descriptionItem in descriptionItems!!) {
            count += if (descriptionItem is GroupDescriptionItem) {
                descriptionItem.numberOfElements
            } else {
                1
            }
        }
        return count
    }

    override fun getLastDescriptionItem(): DescriptionItem? {
        // Returns null on an empty list, else the item added last by updateDescriptionItems.
        return if (descriptionItems!!.size > 0) {
            descriptionItems[descriptionItems.size - 1]
        } else {
            null
        }
    }

    /**
     * Replaces the whole list, skipping nulls and folders, and stores queryDto. queryDto is
     * lateinit and is read later by the presenters, so this must run before they share.
     */
    @Synchronized
    fun updateDescriptionItems(descriptionItemList: List<*>, queryDto: ListQueryDto) {
        log.d("g", "updateDescriptionItems")
        descriptionItems!!.clear()
        for (item in descriptionItemList) {
            if (item != null && item !is FolderDescriptionItem) {
                descriptionItems.add(item as DescriptionItem)
            }
        }
        this.queryDto = queryDto
    }

    @Synchronized
    fun setItemIds(ids: MutableList<String?>?) {
        itemIds = ids
    }

    fun getItemIds(): MutableList<String?>? {
        return itemIds
    }

}
