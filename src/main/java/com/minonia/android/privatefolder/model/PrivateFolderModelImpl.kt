/*
 * Model behind the private folder screen: it uploads a captured image into the private repository,
 * deletes selected items from the cloud, runs a metadata sync and moves thumbnails between caches
 * after items change repository. attachPresenter, uploadImage, requestMetaDataSync and
 * deleteFilesFromCloud store the presenter, and the upload, sync and copy-then-delete callbacks
 * report back through it, so one of those calls must come first. descriptionItems holds the
 * current selection. addDescriptionItems fills it, copy-then-delete and cloud deletion consume it,
 * and delete, cancel and refresh events clear it. Cloud deletion runs in a coroutine on this
 * object's own scope and switches to the main dispatcher for presenter callbacks.
 */
package com.minonia.android.privatefolder.model

import android.os.Bundle
import android.webkit.MimeTypeMap

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepository
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.bridato.syncdrive.android.model.util.MimeTypeHelper
import com.bridato.syncdrive.android.model.util.sync.SyncListener
import com.bridato.syncdrive.android.model.util.sync.vault.SyncRequest
import com.bridato.syncdrive.android.model.util.sync.vault.SyncRequestFactory
import com.bridato.syncdrive.android.model.util.TypeRecognitionUtils
import com.bridato.syncdrive.android.model.configuration.AppConfiguration
import com.bridato.syncdrive.android.model.datalayer.api.remote.files.RemoteFileManager
import com.bridato.syncdrive.android.model.settings.preferences.endpoint.PreferencesEndPoint
import com.minonia.android.features.privatefolder.CopyThenDeleteOperationFactory
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase
import com.minonia.android.features.privatefolder.PrivateFolderOperationListener
import com.minonia.android.vault.presenter.PrivateFolderPresentable
import com.minonia.android.vault.presenter.PrivateFolderView
import com.minonia.android.vault.image.ImageContainer
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.vault.helper.PrivateFolderSyncHelper
import com.minonia.mobilecomponents.android.ixvavio.repo.ContentType
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ValueLoadRequest

import common.files.core.android.api.listing.remote.observer.RemoteDescriptionObserver
import common.media.items.android.description.listener.DescriptionEvent
import common.media.items.android.description.listener.DescriptionListener

import javax.inject.Provider

import java.util.Date

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the upload, copy-then-delete, sync and description listener at once, so every outcome
 * funnels into the same presenter field.
 */
class PrivateFolderModelImpl(
    val log: Logger,
    private val copyThenDeleteOperationFactory: CopyThenDeleteOperationFactory,
    private val apiConfigManager: AppConfiguration,
    private val typeRecognizationUtils: TypeRecognitionUtils,
    private val localFileDao: ThumbnailLocalFileDao,
    private val privateFolderLocalCacheDatabaseProvider: Provider<PrivateFolderLocalCacheDatabase>,
    private val thumbnailCacheManagerProvider: Provider<ThumbnailCacheManagerImpl>,
    private val privateFolderSyncHelper: PrivateFolderSyncHelper,
    private val preferenceManager: SyncPreferenceStore,
    val remoteFileManager: RemoteFileManager,
    private val remoteDescriptionObserver: RemoteDescriptionObserver,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val mimeTypeMap: MimeTypeHelper
) : PrivateFolderCallbacks, PrivateFolderOperationListener, SyncListener, DescriptionListener, CoroutineScope {

    /**
     * Must be set through setUploadFileAction before uploadImage runs, or the lateinit access
     * throws.
     */
    private lateinit var uploadFileAction: UploadFileAction
    /**
     * Last image given to uploadImage. While it is null, deleteImageFile returns false and no
     * image-deleted notification is sent.
     */
    private var imageContainer: ImageContainer? = null
    /**
     * Callbacks such as onUploadCancelled, onItemsDeleted or onCompleted throw if no presenter has
     * been stored yet.
     */
    lateinit var privateFolderPresentable: PrivateFolderPresentable
    /**
     * Assigned from outside the constructor and required before requestMetaDataSync.
     */
    lateinit var vaultSyncRequestFactory: SyncRequestFactory
    lateinit var vaultSyncRequest: SyncRequest
    /**
     * Selection shared by copy-then-delete, cloud deletion and the item-count query. It is mutated
     * from callbacks but locked only in addDescriptionItems.
     */
    val descriptionItems: ArrayList<DescriptionItem> = ArrayList()
    /**
     * A SupervisorJob keeps one failed launch from cancelling the scope. The context has no
     * dispatcher, so launch bodies run on Dispatchers.Default.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob()

    override fun setUploadFileAction(uploadFileAction: UploadFileAction) {
        this.uploadFileAction = uploadFileAction
    }

    /**
     * Wraps the single image in a one-item description container flagged for manual, silent,
     * one-touch upload to the private repository, then hands it to the upload action with this
     * model as the second argument.
     */
    override fun uploadImage(imageContainer: ImageContainer, privateFolderPresentable:
        PrivateFolderPresentable) {

        this.privateFolderPresentable = privateFolderPresentable
        this.imageContainer = imageContainer

        val pictureDescriptionItem = PictureDescriptionItem()
        pictureDescriptionItem.idPathFile = imageContainer.path.toString()
        pictureDescriptionItem.creationDate = Date(imageContainer.file.lastModified())
        pictureDescriptionItem.fileName = imageContainer.file.name
        // The MIME type is looked up from the path's extension. It can be null when the extension
        // is missing or unknown to MimeTypeMap.
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(imageContainer.file.absolutePath))
        pictureDescriptionItem.contentType = ContentType(mimeType, imageContainer.file.length())
        pictureDescriptionItem.title =
            Path.retrieveFileNameFromPath(imageContainer.file.absolutePath)
        pictureDescriptionItem.localFilePath =
            imageContainer.file.absolutePath

        val list = ArrayList<DescriptionItem>()
        list.add(pictureDescriptionItem)
        // list[0] is the same object as pictureDescriptionItem, so this flags the item being
        // uploaded.
        list[0].manualUpload = true
        val fileAttr = DescriptionContainer<DescriptionItem>()
        fileAttr.resultList = list
        val args = Bundle()
        args.putSerializable("description_container", fileAttr)
        args.putBoolean("one_touch_upload", true)
        args.putBoolean("silent_upload", true)
        args.putString("repository_name", "PRIVATE_REPO")
        args.putString("repository_type", "HID")

        uploadFileAction.upload(args, this)
    }

    /**
     * The local capture is deleted whatever screenNumber is, and the presenter hears of it only if
     * the delete succeeded.
     */
    override fun onImageTaken(screenNumber: Int) {
        notifyImageDeleted()
    }

    override fun onImageDiscarded(item: DescriptionEvent): Boolean {
        notifyImageDeleted()
        return false
    }

    /**
     * Deletes the local file without sending onImageDeleted, then reports the cancellation
     * instead.
     */
    override fun onUploadCancelled(item: DescriptionEvent): Boolean {
        deleteImageFile()
        privateFolderPresentable.onImageUploadCancelled()
        return false
    }

    override fun getDescriptionItemCount(): Int {
        return descriptionItems.size
    }

    override fun clearDescriptionItems() {
        descriptionItems.clear()
    }

    override fun onDescriptionChanged(event: DescriptionEvent, index: Int) {}

    /**
     * A non-empty selection means a copy-then-delete is still pending, so it is resumed. Otherwise
     * the presenter must also be a PrivateFolderView for the refresh cast to succeed.
     */
    override fun attachPresenter(privateFolderPresentable: PrivateFolderPresentable) {
        this.privateFolderPresentable = privateFolderPresentable
        if (!descriptionItems.isEmpty()) {
            copyThenDeleteOperationFactory.create().execute(this, descriptionItems)
        } else {
            (privateFolderPresentable as PrivateFolderView).refreshView()
        }
    }

    /**
     * Returns the arguments for the private folder list adapter.
     */
    override fun getAdapterBundle(): Bundle {
        val args = Bundle()
        args.putString("adapter_type", "ALL")
        args.putBoolean("auto_init_data_on_create", true)
        args.putByte("adapter_view_mode", 0.toByte())
        args.putBoolean("show_header_view", false)
        // The delete timestamp key listed here is the same key updateDeleteTimestamp writes, which
        // lets the adapter notice cloud deletions.
        args.putStringArray(
            "data_change_type_key",
            arrayOf(
                "data_change_type_delete_timestamp",
                "data_change_type_upload_timestamp"
            )
        )
        args.putBoolean("private_folder", true)
        return args
    }

    /**
     * Dropping the selection here means a later attachPresenter refreshes instead of resuming
     * copy-then-delete.
     */
    override fun onDeleteCancelled() {
        descriptionItems.clear()
        privateFolderPresentable.refreshView()
    }

    override fun onRefresh() {
        descriptionItems.clear()
        privateFolderPresentable.refreshView()
    }

    /**
     * Items are taken only when the selection is empty. For example, with two items already
     * stored, a list of three is ignored until a clear. Nulls are skipped, and any other
     * non-DescriptionItem element fails the cast.
     */
    @Synchronized
    override fun addDescriptionItems(descriptionItemList: List<*>) {
        if (descriptionItems.isEmpty()) {
            for (`object` in descriptionItemList) {
                if (`object` != null) {
                    descriptionItems.add(`object` as DescriptionItem)
                }
            }
        }
    }

    /**
     * Clears before notifying, so the presenter sees an empty count, then marks the deletion time
     * for the adapter.
     */
    override fun onItemsDeleted() {
        descriptionItems.clear()
        privateFolderPresentable.onFilesDeleted()

        updateDeleteTimestamp()
    }

    /**
     * Both repository names are ignored. The private repository is synced and copy-then-delete
     * runs again over the same selection.
     */
    override fun onItemsMoved(sourceRepoName: String, destRepoName: String) {

        privateFolderSyncHelper.syncRepository("PRIVATE_REPO")

        copyThenDeleteOperationFactory.create().execute(this, descriptionItems)
    }

    override fun onCompleted() {
        log.d(TAG, "Sync completed")
        privateFolderPresentable.onSyncCompleted()
    }

    override fun onSyncFailed() {
        log.d(TAG, "Sync failed")
        privateFolderPresentable.onSyncError()
    }

    override fun onSyncTimedOut() {
        log.d(TAG, "Sync timed out")
        privateFolderPresentable.onSyncError()
    }

    override fun requestMetaDataSync(privateFolderPresentable: PrivateFolderPresentable) {
        log.d(TAG, "requestMetaDataSync")
        this.privateFolderPresentable = privateFolderPresentable
        // A new request replaces the previous one on each call, with this model as its sync
        // listener.
        vaultSyncRequest = vaultSyncRequestFactory.createRequest(this, 3000L)
        vaultSyncRequest.start()
    }

    /**
     * The repository name and file type come from the first item, so the whole selection is
     * treated as one repository and one type. Deletion is requested with purge enabled.
     */
    override fun deleteFilesFromCloud(privateFolderPresentable: PrivateFolderPresentable) {
        this.privateFolderPresentable = privateFolderPresentable

        val itemRepo = ItemRepository()
        if (!descriptionItems.isEmpty()) {
            itemRepo.setRepoName(descriptionItems[0].repoName)

            val itemsPath = ArrayList<Path>()
            for (descriptionItem in descriptionItems) {
                val filePath = Path(descriptionItem.idPathFile)
                itemsPath.add(filePath)
            }

            val deleteQueryParameters = DeleteQueryParameters()
            deleteQueryParameters.setPurge(true)
            deleteQueryParameters.setListOfBranches(itemsPath)

            // Everything the coroutine needs is read here, before launch, so the background work
            // never touches descriptionItems.
            val fileType = descriptionItems[0].fileType
            launch {
                try {
                    remoteFileManager.deleteFiles(
                        itemRepo,
                        deleteQueryParameters,
                        fileType
                    )
                } catch (e: ModelException) {
                    log.d(
                        TAG,
                        "Could not delete: code=" + e.code + ", message=" + e.message
                    )
                    // On a ModelException the presenter is told on the main thread, and
                    // return@launch skips the success callback and the timestamp update.
                    withContext(Dispatchers.Main) { privateFolderPresentable.onDeleteFailed() }
                    return@launch
                }

                withContext(Dispatchers.Main) { privateFolderPresentable.onDeleteSucceeded() }

                // Written on the background dispatcher, only after onDeleteSucceeded has been
                // delivered.
                updateDeleteTimestamp()
            }
        } else {
            (privateFolderPresentable as PrivateFolderView).onDeleteFailed()
        }
    }

    /**
     * Leaving PRIVATE_REPO means the private cache is the old store and the injected DAO is the
     * new one. Any other source swaps the two roles.
     */
    override fun updateCacheAfterMove(
        sourceRepoName: String,
        destRepoName: String,
        descriptionItem: DescriptionItem
    ) {
        log.d(
            TAG, "Updating cache after items moved from "
                    + sourceRepoName + " for item " + descriptionItem.fileName
        )
        // The thumbnail is dropped from the source repository's cache and saved into the destination's
        val oldDao: ThumbnailLocalFileDao
        val newDao: ThumbnailLocalFileDao

        if (sourceRepoName == "PRIVATE_REPO") {
            newDao = localFileDao
            // The provided database is cast to ThumbnailLocalFileDao, so it must implement that
            // interface or the cast throws.
            oldDao = privateFolderLocalCacheDatabaseProvider.get() as ThumbnailLocalFileDao
        } else {
            oldDao = localFileDao
            newDao = privateFolderLocalCacheDatabaseProvider.get() as ThumbnailLocalFileDao
        }
        // Both requests share the item id, type, local path and size and differ only in mode and
        // target DAO.
        val contentType = typeRecognizationUtils.getTypeFromExtension(descriptionItem.extension)

        val deleteOldThumbnailRequest: ValueLoadRequest =
            ValueLoadRequest(
                descriptionItem.itemUid, contentType,
                ValueLoadRequest.ValueRequestMode.IGNORE, descriptionItem.localFilePath,
                descriptionItem.size.toLong(), null, oldDao
            )
        // The IGNORE request against the old store is issued before the SAVE request against the
        // new one.
        thumbnailCacheManagerProvider.get()
            .loadValue(deleteOldThumbnailRequest)

        val saveNewThumbnailRequest: ValueLoadRequest =
            ValueLoadRequest(
                descriptionItem.itemUid, contentType,
                ValueLoadRequest.ValueRequestMode.SAVE, descriptionItem
                    .localFilePath,
                descriptionItem.size.toLong(), null, newDao
            )
        thumbnailCacheManagerProvider.get()
            .loadValue(saveNewThumbnailRequest)
    }

    /**
     * Returns true only when the last captured file existed and File.delete succeeded. It returns
     * false for a missing container, a missing file or a failed delete.
     */
    fun deleteImageFile(): Boolean {
        val file = imageContainer?.file
        if (file?.exists() == true) {
            log.i(TAG, "image file deleted")
            return file.delete()
        }
        return false
    }

    fun notifyImageDeleted() {
        if (deleteImageFile()) {
            privateFolderPresentable.onImageDeleted()
        }
    }

    /**
     * Stores the current wall-clock time in milliseconds under the key the adapter bundle watches.
     */
    fun updateDeleteTimestamp() {
        preferencesEndPoint.putLong(
            "data_change_type_delete_timestamp",
            System.currentTimeMillis()
        )
    }

    override fun cacheThumbnail(thumbnailUrl: String) {
        remoteDescriptionObserver.fetchThumbnail(thumbnailUrl)
    }

    /**
     * Returns true only on the first access: the flag is read with a default of true, written as
     * false and saved asynchronously with apply.
     */
    override fun markFirstTimeAccessDone(): Boolean {
        if (preferenceManager.getBooleanPreference("private_folder_first_time_access", true)) {
            val editor = preferenceManager.getGeneralPreferences().edit()
            editor.putBoolean("private_folder_first_time_access", false)
            editor.apply()
            return true
        }
        return false
    }

    companion object {
        private const val TAG = "PrivateFolderModelImpl"
    }

}
