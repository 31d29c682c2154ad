/*
 * Reacts to copy-then-delete events on the private folder. Copy success and failures go to the
 * result callback. A missing repository is created before the completion runnable runs. Each moved
 * item has its thumbnail re-routed between the private loader and the local source through the
 * cache manager. The configured private repository name decides which source loses the thumbnail
 * and which saves it.
 */
package app.privatefolder2

import app.gallery.AlbumArtCache
import app.elvotix.PrivateRepositorySyncHelper
import apiconfig.SncConfigManager
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource
import com.bridato.syncdrive.android.model.util.MediaTypeClassifier
import com.minonia.android.features.privatefolder.CopyThenDeleteCallback
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl
import preferences.PreferenceStore

/**
 * Handles private folder copy-then-delete callbacks.
 *
 * @see [CopyThenDeleteCallback]
 */
@AutoFactory
class PrivateFolderOperator(
    private val resultCallback: (Result<Unit>) -> Unit,
    private val onComplete: Runnable,
    @Provided private val storage: PrivateRepositorySyncHelper,
    @Provided private val settings: SncConfigManager,
    @Provided private val dataSync: AlbumArtCache,
    @Provided private val preferences: PreferenceStore,
    @Provided private val primaryLocalFileDao: PrivateFolderThumbnailLoader,
    @Provided private val mimeTypeResolver: MediaTypeClassifier,
    @Provided private val localFileDao: LocalThumbnailSource,
    @Provided private val thumbnailCacheManager: ThumbnailCacheManager
) : CopyThenDeleteCallback {

    /**
     * Both failure paths send a failure with an empty exception, so the result alone does not show
     * whether copying or deleting failed.
     */
    override fun onDeleteFailed() {
        resultCallback(Result.failure(Exception()))
    }

    override fun onCopyFailed() {
        resultCallback(Result.failure(Exception()))
    }

    override fun onCopyCompleted() {
        resultCallback(Result.success(Unit))
        // The timestamp is written only after the callback has run, so anything the callback
        // triggers synchronously still sees the previous value.
        preferences.putLong("data_change_type_delete_timestamp", System.currentTimeMillis())
    }

    override fun onRepoNotFound(repoName: String, destRepoName: String) {
        storage.createPrivateRepository(settings.privateRepoName)
        onComplete.run()
    }

    override fun onItemMoved(
        sourceRepoName: String,
        destRepoName: String,
        descriptionItem: DescriptionItem
    ) {
        // When the item moves out of the private repository, the private loader gets the ignore
        // request and the local source gets the save request. A move from any other repository
        // reverses the two.
        if (sourceRepoName == settings.privateRepoName) {
            thumbnailCacheManager.load(createIgnoreRequest(descriptionItem, primaryLocalFileDao))
            thumbnailCacheManager.load(createSaveRequest(descriptionItem, localFileDao))
        } else {
            thumbnailCacheManager.load(createIgnoreRequest(descriptionItem, localFileDao))
            thumbnailCacheManager.load(createSaveRequest(descriptionItem, primaryLocalFileDao))
        }
    }

    override fun onThumbnailUpdated(fileUri: String) {
        dataSync.removeFromCache(fileUri)
    }

    /**
     * Builds a SAVE request keyed by the item uid, with the thumbnail type taken from the file
     * extension plus the item's local path and size. The parameter shadows the injected
     * localFileDao field. createIgnoreRequest differs only in the mode.
     */
    fun createSaveRequest(item: DescriptionItem,
                          localFileDao: LocalThumbnailSource) =
        ThumbnailCacheManagerImpl.ValueLoadRequest(
            item.itemUid,
            mimeTypeResolver.getThumbnailValueType(item.extension),
            ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE,
            item.localFilePath,
            item.size,
            null,
            localFileDao)

    fun createIgnoreRequest(item: DescriptionItem,
                            localFileDao: LocalThumbnailSource) =
        ThumbnailCacheManagerImpl.ValueLoadRequest(
            item.itemUid,
            mimeTypeResolver.getThumbnailValueType(item.extension),
            ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.IGNORE,
            item.localFilePath,
            item.size,
            null,
            localFileDao)
}
