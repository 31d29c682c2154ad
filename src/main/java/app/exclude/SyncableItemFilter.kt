/*
 * Decides for each cloud item whether it may be transferred: the item's data class code picks a
 * content type for the path exclusion check, and the configured upload limit caps the size.
 */
package app.exclude

import apiconfig.SncConfigManager
import app.cloud.items.CloudItem
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper.ContentType
import transfer2.TransferFilter

/**
 * A transfer filter to exclude files based on the exclusion paths and the file size.
 *
 */
class SyncableItemFilter(private val excludePathsHelper: ExcludePathsHelper,
                         private val apiConfigManager: SncConfigManager) : TransferFilter {

    override fun accepts(folderItem: CloudItem): Boolean {
        // Codes 16, 32 and 64 map to music, pictures and videos; any other code, zero included,
        // falls back to documents.
        val contentType: ContentType = when (folderItem.dataClassType) {
            16L -> ContentType.MUSIC
            32L -> ContentType.PICTURES
            64L -> ContentType.VIDEOS
            else -> ContentType.DOCUMENTS
        }
        val uriExcluded: Boolean = excludePathsHelper.isUriExcluded(folderItem, contentType)
        // The limit is in kilobytes and is scaled by 1024 before comparing, so a limit of 2048
        // gives 2,097,152; a size equal to the limit is rejected.
        return !uriExcluded && folderItem.size < apiConfigManager.uploadMaxFileSizeKb2 * 1024L
    }
}
