package com.bridato.syncdrive.android.model.gui.description.dto

import androidx.compose.foundation.h
import app.cloud.items.CloudItem
import java.io.Serializable

/**
 * One page of a paged listing. Positions handed out are absolute: the list index plus startItem.
 */
open class DescriptionContainer<T : AbstractDescriptionItem> :
    Serializable,
    Comparable<DescriptionContainer<T>> {

    companion object {
        /**
         * Position value used to denote a non-existent position.
         */
        const val POSITION_NONE = -1

        /**
         * Changing this value stops previously serialized containers from being read back.
         */
        private const val serialVersionUID = 2196577104935005563L
    }

    var resultList: List<T>? = null

    var uid = -1

    var startItem = 0

    var endItem = 0
    var totalCount = 0
    /**
     * Set when the container is built and changed only through updateLastAccessTimeStamp.
     */
    var lastAccessTimeStamp: Long = System.currentTimeMillis()
        private set

    var isFromRamCache = false

    var prevLink: Serializable? = null

    var nextLink: Serializable? = null

    var isFinalContainer = true

    var isFirstContainer = true

    /**
     * Whether the container has to be reloaded.
     */
    var needToReload = false

    /**
     * Returns the position of the given file in [DescriptionContainer].
     *
     * @param cloudItem file for which the position is requested
     * @return int -1 if item is not in list or the position of the given item is returned.
     */
    fun getFolderItemPosition(cloudItem: CloudItem): Int {
        val urlToCheck = h.Q(cloudItem.uri?.toString())
        if (urlToCheck != null) {
            // resultList must be set before calling; a null list throws NullPointerException.
            for (i in resultList!!.indices) {
                val descriptionItem = resultList!![i]
                // DescriptionItem entries are matched on localFilePath, all others on itemUid.
                val path: String?
                if (descriptionItem is DescriptionItem) {
                    path = h.Q(descriptionItem.localFilePath)
                } else {
                    path = h.Q(descriptionItem.itemUid)
                }
                if (path != null && path == urlToCheck) {
                    // The first match wins. For example, startItem 40 and a match at index 3 gives
                    // 43.
                    return i + startItem
                }
            }
        }
        return POSITION_NONE
    }

    /**
     * Returns the position of the given item in [DescriptionContainer].
     *
     * @param description item for which the position is requested
     * @return int -1 if item is not in list or the position of the given item is returned.
     */
    fun getItemPosition(description: T): Int {
        // Matching uses equals. Only a found index is shifted by startItem, so a missing item
        // still returns POSITION_NONE.
        val position = resultList!!.indexOf(description) // -1 if not found
        return position.takeIf { POSITION_NONE != it }
            ?.let { position + startItem }
            ?: POSITION_NONE
    }

    override fun toString(): String {
        return if (resultList != null) {
            ("[start, end, total]: count {["
                    + startItem
                    + ", "
                    + endItem
                    + ", "
                    + totalCount
                    + "]: "
                    + resultList!!.size
                    + "}"
                    + ", needsReload: "
                    + needToReload)
        } else super.toString()
    }

    /**
     * Ordering looks only at endItem, so two pages with the same endItem compare as equal.
     */
    override fun compareTo(other: DescriptionContainer<T>): Int {

        if (other == null) {
            return 0
        }
        if (endItem == other.endItem) {
            return 0
        } else if (endItem > other.endItem) {
            return 1
        } else {
            return -1
        }
    }

    fun isNull(): Boolean {
        return false
    }

    fun updateLastAccessTimeStamp(lastAccessTimeStamp: Long) {
        this.lastAccessTimeStamp = lastAccessTimeStamp
    }

    fun needsToReload(): Boolean {
        return needToReload
    }

    /**
     * @return 0 if [.getResultList] is null otherwise the number of items in the list.
     */
    fun getRealItemsCount(): Int = resultList?.size ?: 0
}
