/*
 * Converts client-sync folder items read from an ItemCursor into FileNode or FolderNode objects,
 * and turns paging and sort query parameters into Limit and Sorter values. toFolderItem runs the
 * chain: getFolderItems walks the cursor by index, toFileNodes maps each item through toFileNode,
 * and the cursor's own count becomes the total. createPagination and getSortCriteria stand alone
 * and hold no state. Only the logger is kept between calls.
 */
package app.clientsync.mapper

import android.text.TextUtils
import app.cloud.items.ItemCursor
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import java.util.Locale
import app.clientsync.nodes.FileNodeList
import app.clientsync.nodes.FolderNode

/**
 * Maps [ClientSyncFolderItem]s to [FileNode]s required by data layer API
 */
class FileNodeMapper(private val log: Logger) {

    /**
     * Expects itemCursor to also be a ClientSyncFolderItemSource; otherwise the cast below throws
     * ClassCastException. totalCount comes from the cursor, so it can differ from items.size when
     * reading stops early or items are skipped.
     */
    fun toFolderItem(itemCursor: ItemCursor): FileNodeList {
        val fileNodeList = FileNodeList()
        fileNodeList.items = toFileNodes(itemCursor)
        fileNodeList.totalCount = (itemCursor as ClientSyncFolderItemSource).getCount()
        return fileNodeList
    }

    /**
     * Containers become FolderNode and all other items become FileNode. Both get the same field
     * copy in apply.
     */
    fun toFileNode(clientSyncFolderItem: ClientSyncFolderItem) = (
            if (clientSyncFolderItem.isContainer) {
                FolderNode()
            } else {
                FileNode()
            }
            ).apply {
            parentPath = Path(clientSyncFolderItem.parentPath)
            name = clientSyncFolderItem.name
            extension = clientSyncFolderItem.extension
            repository = clientSyncFolderItem.repository
            size = clientSyncFolderItem.size
            contentPermissions = clientSyncFolderItem.contentPermissions
            contentToken = clientSyncFolderItem.contentToken
            contentPermissionsDetail = clientSyncFolderItem.contentPermissionsDetail
            checksum = clientSyncFolderItem.checksum
            mimeType = clientSyncFolderItem.mimeType
            // lastModified is filled from dateCreated and only when that value is non-null, so a
            // null date leaves the node's default in place.
            clientSyncFolderItem.dateCreated?.let { dateCreated -> lastModified = dateCreated }
            // A non-null dateTaken feeds both timelineDate and captureDate.
            clientSyncFolderItem.dateTaken?.let { dateTaken ->
                timelineDate = dateTaken
                captureDate = dateTaken
            }
            isFavorite = clientSyncFolderItem.favorite
            width = clientSyncFolderItem.width
            height = clientSyncFolderItem.height
            album = clientSyncFolderItem.album
            artist = clientSyncFolderItem.artist
            title = clientSyncFolderItem.title
            track = clientSyncFolderItem.track
            genre = clientSyncFolderItem.genre
            // The numeric duration is stored in its string form.
            duration = clientSyncFolderItem.duration.toString()
            setmSmartAlbumIdentifier(clientSyncFolderItem.smartAlbumId)
            orientation = clientSyncFolderItem.mediaOrientation
            userDetails = clientSyncFolderItem.userDetails
            systemAttribute = clientSyncFolderItem.systemAttributes
            localFilePath = clientSyncFolderItem.localFilePath
        }

    fun toFileNodes(itemCursor: ItemCursor): List<FileNode> {
        val fileNodes = mutableListOf<FileNode>()
        getFolderItems(itemCursor)
                .forEach { fileNodes.add(toFileNode(it)) }
        return fileNodes
    }

    /**
     * Reads indices 0 until count-1 in order. Items that are not ClientSyncFolderItem are skipped
     * through the safe cast. The first exception is logged and ends the loop, and the items
     * gathered up to that point are still returned.
     */
    fun getFolderItems(itemCursor: ItemCursor): List<ClientSyncFolderItem> {
        val folderItems = mutableListOf<ClientSyncFolderItem>()

        val count = itemCursor.getCount()
        var currentIndex = 0
        while (currentIndex < count) {
            try {
                (itemCursor.getItem(currentIndex++) as? ClientSyncFolderItem)?.let {
                    folderItems.add(it)
                }
            } catch (e: Exception) {
                log.e("javaClass", "FolderItem not available", e)
                break
            }
        }

        return folderItems
    }

    /**
     * pageNumber is treated as 1-based. For example, pageNumber 3 and pageSize 20 give Limit(20,
     * 40), so the first two pages of 20 are passed over. If either argument is null, the result is
     * Limit.UNLIMITED.
     */
    fun createPagination(pageNumber: Int?, pageSize: Int?) = if (pageNumber != null && pageSize != null) Limit(pageSize, pageSize * (pageNumber - 1)) else Limit.UNLIMITED

    /**
     * Map [FolderDetailQueryParameters.sort.sortType] to sort types
     *
     * @return sorters to apply on items
     */
    fun getSortCriteria(clientSyncFolderDetailQueryParameters: FolderDetailQueryParameters): Set<Sorter> =
            clientSyncFolderDetailQueryParameters.sort?.run {
                // Any non-empty queryType is rejected before any parsing takes place.
                if (!TextUtils.isEmpty(queryType)) {
                    throw UnsupportedOperationException("Unsupported query type: \"$queryType\"")
                }
                // field and sortType are comma-separated lists paired by position, so fields[i]
                // takes its direction from sortOrder[i].
                val fields = field.split(",").toTypedArray()
                val sortOrder = sortType.split(",").toTypedArray()
                // LinkedHashSet keeps insertion order, which holds each FILE sorter ahead of the
                // field sorter added after it.
                val sortCriteriaMap: LinkedHashSet<Sorter> = LinkedHashSet(fields.size)
                for (i in fields.indices) {
                    // For this field the requested direction is not used: the criteria are FILE
                    // ascending, then timeline-date-copy descending, then version-created
                    // descending.
                    if (fields[i] == ItemField.TIMELINE_DATE_COPY.fieldName) {
                        val sorterFile = Sorter(ItemField.FILE, isAscending = true, ignoreCase = true, 0)
                        val sorterTDC = Sorter(ItemField.TIMELINE_DATE_COPY, isAscending = false, ignoreCase = true)
                        val sorterVC = Sorter(ItemField.VERSION_CREATED, isAscending = false, ignoreCase = true)
                        sortCriteriaMap.add(sorterFile)
                        sortCriteriaMap.add(sorterTDC)
                        sortCriteriaMap.add(sorterVC)
                    } else if (fields[i] == ItemField.VERSION_CREATED.fieldName) {
                        val sorterFile = Sorter(ItemField.FILE, isAscending = true, ignoreCase = true, 0)
                        val sorterVC = Sorter(ItemField.VERSION_CREATED, isAscending = false, ignoreCase = true, 0)
                        val sorterTDC = Sorter(ItemField.TIMELINE_DATE_COPY, isAscending = false, ignoreCase = true, 1)
                        sortCriteriaMap.add(sorterFile)
                        sortCriteriaMap.add(sorterTDC)
                        sortCriteriaMap.add(sorterVC)
                    } else {
                        // Any other field name is wrapped as an ItemField and takes its direction
                        // from the matching sortType entry.
                        val sorterFile = Sorter(ItemField.FILE, isAscending = true, ignoreCase = true, 0)
                        val sorter = Sorter(ItemField(fields[i]), isAscending(sortOrder[i]), ignoreCase = true)
                        sortCriteriaMap.add(sorterFile)
                        sortCriteriaMap.add(sorter)
                    }
                }
                sortCriteriaMap
            } ?: setOf()

    /**
     * Only "asc" in any letter case counts as ascending. Every other value, including an empty
     * string, means descending.
     */
    fun isAscending(sortType: String): Boolean {
        return sortType.lowercase(Locale.getDefault()) == "asc"
    }

}
