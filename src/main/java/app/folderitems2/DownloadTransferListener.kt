/*
 * Reacts to the lifecycle callbacks of a download transfer. When a DescriptionItem completes, it
 * marks the item downloaded and, given an item uid and a non-empty downloadedPath attribute, asks
 * the thumbnail cache to save a thumbnail from the downloaded file. On error it either stops and
 * cancels the download batch or marks only that item failed. Both paths unlock the download
 * storage through cleanUp, but only for DescriptionItem instances. Start and progress are only
 * logged.
 */
package app.folderitems2

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder
import com.bridato.syncdrive.android.model.util.MediaTypeClassifier
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl
import app.cloud.items.CloudItem
import javax.inject.Provider
import transfer2.TransferListener

class DownloadTransferListener(
    private val log: Logger,
    private val dataStorage: DataStorage,
    private val downloadDescriptionItemHolder: DownloadDescriptionItemHolder,
    private val privateFolderLocalCacheDatabaseProvider: Provider<PrivateFolderThumbnailLoader>,
    private val typeRecognizationUtils: MediaTypeClassifier,
    private val thumbnailCacheManager: ThumbnailCacheManager
) : TransferListener {

    private fun cleanUp() {
        log.d("b", "cleanUp[0x%h]", this)
        // Each completion or error of a DescriptionItem reaches this exactly once.
        dataStorage.unlockDownloadStorage2()
    }

    override fun onCompleted(folderItem: CloudItem) {
        log.d("b", "transferCompleted(%s)", folderItem.name)
        if (folderItem is DescriptionItem) {
            folderItem.setDownloaded()
            // The local path comes from the attribute named "downloadedPath"; a missing attribute
            // or a non-string value leaves it null.
            val attribute = folderItem.attributes?.find { it?.name == "downloadedPath" }
            val downloadedPath = attribute?.value as? String
            val itemId = folderItem.itemUid
            // Private items get a loader from the provider for the request, and other items pass
            // null.
            val thumbnailLoaderForLocalCache = if (folderItem.isPrivateItem) {
                privateFolderLocalCacheDatabaseProvider.get()
            } else {
                null
            }
            if (itemId != null && downloadedPath?.isNotEmpty() == true) {
                log.d("b", "transferCompleted() for %s", downloadedPath)
                val fileExtension = Path.retrieveExtension(downloadedPath)
                // The file extension alone selects the thumbnail value type sent in the SAVE
                // request.
                val valueType = typeRecognizationUtils.getThumbnailValueType(fileExtension)
                val loadRequest = ThumbnailCacheManagerImpl.ValueLoadRequest(
                    itemId,
                    valueType,
                    ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE,
                    downloadedPath,
                    folderItem.size,
                    null,
                    thumbnailLoaderForLocalCache
                )
                thumbnailCacheManager.load(loadRequest)
            } else {
                log.d("b", "transferCompleted(), itemUid is null")
            }
            cleanUp()
        }
    }

    override fun onError(folderItem: CloudItem, exception: Exception) {
        log.e("b", "transferFailed(%s)", exception, folderItem.name)
        if (folderItem is DescriptionItem) {
            val dvtException: DvtException? = exception as? DvtException
            // Two codes stop and cancel the whole batch: no space on the device and file could not
            // be downloaded. Any other exception, including one that is not a DvtException, fails
            // only this item.
            val noSpaceAvailable = "err_no_space_on_device" == dvtException?.code
            val errorCode = "err_file_could_not_be_downloaded" == dvtException?.code
            val isStopped = errorCode == true

            if (isStopped || noSpaceAvailable) {
                downloadDescriptionItemHolder.setStopped(true)
                downloadDescriptionItemHolder.cancelItem(folderItem)
            } else {
                folderItem.setFailed()
            }

            cleanUp()
            // The holder's failed flag is set on every DescriptionItem error, whichever branch
            // ran.
            downloadDescriptionItemHolder.setFailed(true)
        }
    }

    override fun onProgress(folderItem: CloudItem, transferState: String, progress: Float) {
        log.d("b", "transferProgress(%s, %.2f)", transferState, progress)
    }

    override fun onStarted(folderItem: CloudItem) {
        log.d("b", "transferStarted(%s)", folderItem.name)
    }
}
