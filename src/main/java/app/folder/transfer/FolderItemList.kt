/*
 * Wraps a fixed list of cloud items as an item cursor, answering count and indexed reads straight
 * from that list. Construction changes each DescriptionItem in the list in place: its URI is set
 * to its transcoded path, and four attributes are appended after its existing ones. These carry
 * the file path id, file size, backed-up flag and manual-upload flag. The completion listener is
 * logged and not kept, and requestDetails hands back the item's identifier.
 */
package app.folder.transfer

import app.cloud.items.CloudItem
import app.cloud.items.ItemCursor
import kotlin.jvm.functions.Function2
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import kotlin.Unit

class FolderItemList(folderItemList: List<CloudItem>, private val log: Logger) : ItemCursor {
    private val logTag: String = FolderItemList::class.java.simpleName
    private val folderItems: List<CloudItem>

    /**
     * Returns the identifier of the given item, or null for a null item, without any lookup.
     */
    override fun requestDetails(folderItem: CloudItem?): Any? {
        log.d(logTag, "FolderItem = " + folderItem)
        return folderItem?.identifier
    }

    /**
     * Reads the list directly, so an index outside 0 until getCount() throws.
     */
    override fun getItem(index: Int): CloudItem {
        return folderItems[index]
    }

    /**
     * The listener argument is discarded; only a log line is written.
     */
    override fun setCompletionListener(arg: Function2<Boolean?, Throwable?, Unit>?) {
        log.d(logTag, "request()")
    }

    override fun getCount(): Int {
        return folderItems.size
    }

    /**
     * Because items are changed in place, any other holder of the same DescriptionItem objects
     * sees the new URI and attributes.
     */
    init {
        folderItems = folderItemList
        for (folderItem in folderItems) {
            if (folderItem is DescriptionItem) {
                val descriptionItem = folderItem
                descriptionItem.setUri(descriptionItem.transcodedPath)
                // Existing attributes, with null treated as empty, are copied first so the four
                // new entries follow them. Wrapping the same items a second time appends a second
                // set with the same names.
                val attributeList: MutableList<Attribute?> = ArrayList()
                attributeList.addAll(folderItem.attributes.orEmpty())
                val idPathAttribute = Attribute()
                idPathAttribute.name = "idPathFile"
                idPathAttribute.value = descriptionItem.filePathId
                attributeList.add(idPathAttribute)
                val fileSizeAttribute = Attribute()
                fileSizeAttribute.name = "contentFileSize"
                fileSizeAttribute.value = descriptionItem.fileSize
                attributeList.add(fileSizeAttribute)
                val isBackupAttribute = Attribute()
                isBackupAttribute.name = "isBackup"
                isBackupAttribute.value = descriptionItem.isBackedUp
                attributeList.add(isBackupAttribute)
                val manualUploadAttribute = Attribute()
                manualUploadAttribute.name = "is_manual_upload"
                manualUploadAttribute.value = descriptionItem.isManualUpload
                attributeList.add(manualUploadAttribute)
                descriptionItem.setAttributes(attributeList)
            }
        }
    }
}
