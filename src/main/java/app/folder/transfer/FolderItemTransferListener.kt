/*
 * Reacts to transfer lifecycle callbacks for cloud items by updating DescriptionItem state, the
 * shared per-type counters in syncState.mediaProgress, and the thumbnail cache. onStarted moves
 * items in state 1 to pending and counts them by fileType, onProgress stores truncated progress,
 * and onError marks items failed. onCompleted builds a cache media entry per item subclass and
 * submits one SAVE load request for it. When the item carries a "fileNode" attribute, onCompleted
 * also copies upload metadata from that node onto the item. itemRepositoryQuery is lateinit, so it
 * must be set before the first onCompleted call.
 */
package app.folder.transfer

import android.text.TextUtils
import app.cloud.items.CloudItem
import transfer2.TransferListener
import clock.TextComparator
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ValueLoadRequest
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType
import javax.inject.Provider
import remote.description.RemoteDescriptionFactory

class FolderItemTransferListener(
    private val localFileDao: LocalThumbnailSource,
    private val thumbnailCacheManager: ThumbnailCacheManager,
    private val privateFolderLocalCacheDatabaseProvider: Provider<PrivateFolderThumbnailLoader>,
    private val textUtils: TextComparator,
    private val log: Logger,
    private val syncState: SyncState,
    private val remoteDescriptionFactory: RemoteDescriptionFactory,
) : TransferListener {

    /**
     * Read only in onCompleted to pick the thumbnail source; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemRepositoryQuery: ItemRepositoryQuery

    override fun onStarted(folderItem: CloudItem) {
        log.d("b", "Transfer started for folder item %s", folderItem.name)
        if (folderItem is DescriptionItem) {
            val durationOfDescriptionItem = folderItem
            // Only items in state 1 change or are counted; others pass through untouched. For
            // example, a PICTURE item in state 1 becomes pending and photos goes from 3 to 4. An
            // item in state 1 whose fileType is none of the four strings is set pending but
            // counted nowhere.
            if (durationOfDescriptionItem.dvtFolderItemState == 1) {
                durationOfDescriptionItem.setPending()
                if ("PICTURE" == durationOfDescriptionItem.fileType) {
                    syncState.mediaProgress.photos++
                } else if ("MOVIE" == durationOfDescriptionItem.fileType) {
                    syncState.mediaProgress.videos++
                } else if ("SONG" == durationOfDescriptionItem.fileType) {
                    syncState.mediaProgress.music++
                } else if ("DOCUMENT" == durationOfDescriptionItem.fileType) {
                    syncState.mediaProgress.documents++
                }
            }
        }
    }

    override fun onCompleted(folderItem: CloudItem) {
        log.d("b", "Transfer completed for folder item %s", folderItem.name)
        var mediaEntry: ThumbnailCacheManager.MediaEntry? = null
        var thumbnailSource: LocalThumbnailSource = localFileDao
        var fileNode: FileNode? = null
        // Stops at the first attribute named "fileNode" even if its value is not a FileNode; the
        // cast then leaves fileNode null, and the metadata update at the end is skipped.
        for (attribute in folderItem.attributes.orEmpty()) {
            if ("fileNode" == attribute?.name) {
                fileNode = attribute?.value as? FileNode
                break
            }
        }
        // Hidden (private folder) items are cached through the private folder source
        if ("HID" == itemRepositoryQuery.type) {
            thumbnailSource = privateFolderLocalCacheDatabaseProvider.get()
        }
        // Pictures need idPathFile and pass orientation and the local path as extra arguments.
        // Videos, songs and documents need localFilePath, which they pass in two argument
        // positions. If the required field is null, mediaEntry stays null and no cache request is
        // sent, but the fileNode update below still runs.
        if (folderItem is PictureDescriptionItem) {
            if (null != folderItem.idPathFile) {
                mediaEntry = ThumbnailCacheManager.MediaEntry(
                    ThumbnailCacheManager.MediaType.PICTURE,
                    folderItem.itemUid,
                    folderItem.idPathFile,
                    folderItem.id,
                    true,
                    folderItem.orientation,
                    folderItem.localFilePath,
                    folderItem.size
                )
            } else {
                log.e("b", "idPathFile is null")
            }
        } else if (folderItem is MovieDescriptionItem) {
            if (null != folderItem.localFilePath) {
                mediaEntry = ThumbnailCacheManager.MediaEntry(
                    ThumbnailCacheManager.MediaType.VIDEO,
                    folderItem.itemUid,
                    folderItem.localFilePath,
                    folderItem.localFilePath,
                    folderItem.size
                )
            } else {
                log.e("b", "localFilePath is null")
            }
        } else if (folderItem is SongDescriptionItem) {
            if (null != folderItem.localFilePath) {
                mediaEntry = ThumbnailCacheManager.MediaEntry(
                    ThumbnailCacheManager.MediaType.SONG,
                    folderItem.itemUid,
                    folderItem.localFilePath,
                    folderItem.localFilePath,
                    folderItem.size
                )
            } else {
                log.e("b", "localFilePath is null")
            }
        } else if (folderItem is DocumentDescriptionItem) {
            if (null != folderItem.localFilePath) {
                mediaEntry = ThumbnailCacheManager.MediaEntry(
                    ThumbnailCacheManager.MediaType.DOC,
                    folderItem.itemUid,
                    folderItem.localFilePath,
                    folderItem.localFilePath,
                    folderItem.size
                )
            } else {
                log.e("b", "localFilePath is null")
            }
        } else {
            log.e("b", "not supported folderItem: %s", folderItem)
        }
        // A blank entry name falls back to the item's checksum; if that is empty too, no load
        // request is made.
        if (null != mediaEntry && null != mediaEntry.path) {
            if (TextUtils.isEmpty(mediaEntry.name)) {
                mediaEntry.name = folderItem.checksum
            }
            val noName = TextUtils.isEmpty(mediaEntry.name)
            // The two request blocks split on media type, so each entry yields at most one
            // request. A PICTURE entry gets its IMAGE request here and skips the block below,
            // while a VIDEO entry skips this one and gets a VIDEO request below.
            if (!noName && ThumbnailCacheManager.MediaType.PICTURE == mediaEntry.mediaType) {
                log.d("b", "handleImageIndex, to index images, itemUid: %s", mediaEntry.name)
                var valueType: ValueType = ValueType.IMAGE
                val valueLoadRequest = ValueLoadRequest(mediaEntry.name, valueType,
                    ValueRequestMode.SAVE, mediaEntry.previewPath, mediaEntry.size, null,
                    thumbnailSource)
                thumbnailCacheManager.load(valueLoadRequest)
            }
            log.d("b", "handleLocalIndexCache, itemUid: %s", mediaEntry.name)
            if (!noName) {
                val type = mediaEntry.mediaType
                if (ThumbnailCacheManager.MediaType.PICTURE != type) {
                    // IMAGE remains as the value type when the media type is none of VIDEO, SONG
                    // or DOC.
                    var valueType: ValueType = ValueType.IMAGE
                    if (ThumbnailCacheManager.MediaType.VIDEO == type) {
                        valueType = ValueType.VIDEO
                    } else if (ThumbnailCacheManager.MediaType.SONG == type) {
                        valueType = ValueType.SONG
                    } else if (ThumbnailCacheManager.MediaType.DOC == type) {
                        valueType = ValueType.DOCS
                    }
                    val valueLoadRequest = ValueLoadRequest(
                        mediaEntry.name, valueType, ValueRequestMode.SAVE,
                        mediaEntry.previewPath, mediaEntry.size, null, thumbnailSource)
                    thumbnailCacheManager.load(valueLoadRequest)
                }
            }
        }
        // Runs whether or not a thumbnail request was sent, and for any DescriptionItem with a
        // node, including ones whose entry was rejected above.
        if (folderItem is DescriptionItem && null != fileNode) {
            // Update the item from the uploaded file node without checking the DVT state
            folderItem.fileNode = fileNode
            folderItem.setUploaded()
            // Each cast requires fileType to agree with the item's class, or it throws
            // ClassCastException. The resolution is derived from the node assigned just above, so
            // that assignment must come first.
            if ("PICTURE" == folderItem.fileType) {
                (folderItem as PictureDescriptionItem).contentToken = fileNode.contentToken
                (folderItem as PictureDescriptionItem).resolution = remoteDescriptionFactory.formatDimensions(
                    (folderItem as PictureDescriptionItem).fileNode
                )
                (folderItem as PictureDescriptionItem).setCreationDate(fileNode.lastModified)
            } else if ("SONG" == folderItem.fileType) {
                (folderItem as SongDescriptionItem).lenghtTime = fileNode.duration
            } else if ("MOVIE" == folderItem.fileType) {
                (folderItem as MovieDescriptionItem).duration = fileNode.duration
            }
            // The repository name is copied for every described item with a node, whatever its
            // fileType.
            folderItem.repoName = fileNode.repository
        }
    }

    override fun onProgress(folderItem: CloudItem, transferState: String, progress: Float) {
        log.d(
            "b",
            "progress of transfer of FolderItem, name= " + folderItem.name + " transferState= " + transferState + ", progress= " + progress
        )
        if (folderItem is DescriptionItem) {
            // The float is truncated toward zero, so 42.9 is stored as 42.
            folderItem.progress = progress.toInt()
        }
    }

    override fun onError(folderItem: CloudItem, exception: Exception) {
        log.e(
            "b", "Transfer failed for folder item, name=%s message=%s",
            folderItem.name, exception.message
        )
        if (folderItem is DescriptionItem) {
            val durationOfDescriptionItem = folderItem
            // Every DescriptionItem is marked failed, whatever kind of exception arrived.
            durationOfDescriptionItem.setFailed()
        }
        if (exception is DvtException) {
            val dvtException = exception
            val errorCode = dvtException.code
            // Only this code hands the item to localFileDao; other DvtException codes and all
            // other exceptions stop after logging and the failed mark. localFileDao is used here
            // even when the query type is "HID".
            if ("err_async_attach" == errorCode) {
                localFileDao.onFolderItem(folderItem)
            }
        }
    }
}
