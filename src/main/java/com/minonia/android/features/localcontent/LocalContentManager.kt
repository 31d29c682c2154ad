/*
 * Keeps a repository named "local" in step with the photos and videos on the device and with
 * upload outcomes. Scan results arrive either from requestLocalAssets, which runs after media
 * deletion or once the initial sync finishes, or from the scanner's own onItemRemoved callback.
 * Both paths make the scanner pending and call restartTimerAndStoreAssets, which waits 4 seconds
 * and then lets storeAssets filter and insert the scanned items. After a successful insert,
 * notifyAssetChanges posts onAssetsChanged to every registered observer on the main dispatcher.
 * The pending scanner is shared between callbacks and the storing job under the instance lock, and
 * start registers the listeners when the feature is enabled.
 */
package com.minonia.android.features.localcontent

import android.content.SharedPreferences
import app.cloud.items.CloudItem
import app.cloud.items.ItemCursor
import app.concurrency.DispatcherProvider
import app.folderitems.FolderItem
import apiconfig.FeatureChecker
import clientsync.SyncSettingsManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager
import com.bridato.syncdrive.android.model.util.AppPreferences
import com.bridato.syncdrive.android.model.util.DescriptionItemStore
import com.minonia.android.features.localcontent.upload.LocalContentUploadFilter
import com.minonia.android.features.localcontent.upload.UploadStatusStorage
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import com.minonia.mobilecomponents.android.assetscanner.manager.AssetScanner
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner
import com.minonia.mobilecomponents.android.clientsync.RepositoryStore
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import items.listener.ItemEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mediaobserver.MediaTableObserver
import transfer2.TransferListener
import kotlin.coroutines.CoroutineContext

/**
 * The [LocalContentManager] handles events from local folder, starts assets scanning
 * and stores the local assets in the local repository.
 *
 * It listens to:
 *
 * MediaTable to detect deleted media
 * PhotoVideoAssetScanner to detect scan results
 * FolderItemTransferObserverStore to detect transfer events
 * SharedPreferenceChange to detect initial sync done
 *
 */
class LocalContentManager(
    log: Logger,
    private val photoVideoAssetScanner: PhotoVideoAssetScanner,
    private val uploadFolderItemValidating: LocalContentUploadFilter,
    private val uploadStatusStorage: UploadStatusStorage,
    private val contextPool: DispatcherProvider,
    private val featureManagerProvider: javax.inject.Provider<FeatureChecker>,
    localMediaManager: LocalMediaManager,
    private val localFileDaoWrapper: DescriptionItemStore,
    private val preferenceManager: AppPreferences,
    syncConfigurationPrefHelper: SyncSettingsManager,
    private val folderItemTransferObserverStore: FolderItemTransferObserverStore,
    clientSyncManagerFactory: ClientSyncManagerFactory
) : ItemEventListener,
    MediaTableObserver.Listener,
    TransferListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    CoroutineScope {


    /**
     * Each launch without an explicit context, including scan requests and the debounce job, runs
     * on the default dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = contextPool.defaultDispatcher

    /**
     * Holds the pending debounce job so that a newer scan result can cancel it before it stores
     * anything.
     */
    private var timerJob: Job? = null
    /**
     * Scanner whose results are waiting to be stored; it is written by setAssetScanner and
     * onItemRemoved and is taken and cleared by storeAssets, always under the instance lock.
     */
    private var assetScanner: AssetScanner? = null
    /**
     * Uses the same repository name "local" that isLocalItem compares against, ignoring case.
     */
    private val clientSyncManager: RepositoryStore =
        clientSyncManagerFactory.createDefault().getClientSyncRepository("local")

    private val logger: Logger = log
    /**
     * Every access goes through synchronized(observers), so adding, removing and notifying never
     * interleave.
     */
    private val observers: MutableList<AssetChangeObserver> =
        com.elsadex.libs.spa.a_2.a<AssetChangeObserver>()

    /**
     * On a successful scan the scanner itself becomes the pending source and the debounce
     * restarts; on failure the error is only logged and any scanner already pending stays
     * untouched.
     */
    private fun requestLocalAssets() {
        logger.d(TAG, "requestLocalAssets()")
        launch {
            photoVideoAssetScanner.scan { result, error ->
                if (result) {
                    setAssetScanner(photoVideoAssetScanner)
                    restartTimerAndStoreAssets()
                } else {
                    logger.e(TAG, "Error scanning photos and videos", error)
                }
            }
        }
    }

    override fun onProgress(folderItem: CloudItem, transferState: String, progress: Float) { /* do nothing */
    }

    /**
     * Writes the finished item back to the repository asynchronously, but the status below is
     * saved straight away, so it can read COMPLETED before the insert has finished.
     */
    override fun onCompleted(folderItem: CloudItem) {
        logger.d(TAG, "transferCompleted ${folderItem.uri}")
        logger.d(TAG, "updateFolderItemFromLocalRepository ${folderItem.name}")
        launch(contextPool.defaultDispatcher) {
            val list = listOf(folderItem)
            // fallbackCount matches the list size, which is always 1 here.
            val folderItemSource = ClientSyncFolderItemSource().apply {
                folderItems = list
                fallbackCount = list.size
            }
            clientSyncManager.insertFolderItems(folderItemSource) { result, error ->
                if (result) {
                    logger.d(TAG, "Updated folderItem ${folderItem.uri}")
                } else {
                    logger.e(TAG, "Error updating folderItem ${folderItem.uri}", error)
                }
            }
        }
        uploadStatusStorage.saveUploadStatus(folderItem, UploadStatusStorage.UploadStatus.UPLOAD_STATUS_COMPLETED)
    }

    override fun onStarted(folderItem: CloudItem) {
        logger.d(TAG, "transferStarted ${folderItem.uri}")
        uploadStatusStorage.saveUploadStatus(folderItem, UploadStatusStorage.UploadStatus.UPLOAD_STATUS_IN_PROGRESS)
    }

    /**
     * A failed transfer sets the status back to PENDING rather than to a separate failure status.
     */
    override fun onError(folderItem: CloudItem, transferException: Exception) {
        logger.d(TAG, "transferFailed ${folderItem.uri}")
        uploadStatusStorage.saveUploadStatus(folderItem, UploadStatusStorage.UploadStatus.UPLOAD_STATUS_PENDING)
    }

    override fun onItemAdded(assetScanner: AssetScanner) {
        logger.d(TAG, "scanStarted")
    }

    override fun onItemChanged(assetScanner: AssetScanner) {
        logger.d(TAG, "scanFailed with error = " + 705L)
    }

    /**
     * Follows the same path as a successful requestLocalAssets: the given scanner becomes pending
     * and the 4-second wait starts again.
     */
    override fun onItemRemoved(assetScanner: AssetScanner) {
        logger.d(TAG, "scanCompleted")
        synchronized(this) { this.assetScanner = assetScanner }
        restartTimerAndStoreAssets()
    }

    /**
     * When the feature is off, nothing is registered, and an empty source is inserted instead,
     * which the logs report as deleting the local assets.
     */
    fun start() {
        if (featureManagerProvider.get().isDisplayLocalContentsEnabled) {
            // The validator is set before the scanner listeners are registered, so inserts caused
            // by scan results pass through uploadFolderItemValidating.
            clientSyncManager.setFolderItemValidator(uploadFolderItemValidating)
            photoVideoAssetScanner.registerObservable(this)
            photoVideoAssetScanner.setOnMediaEventListener(this)
            folderItemTransferObserverStore.addObserver(this)
            preferenceManager.generalPreferences.registerOnSharedPreferenceChangeListener(this)
            // if local metadata has not been created do it now
            if (!clientSyncManager.doesExist()) {
                // A creation failure is only logged; later preference changes check doesExist
                // again and retry the creation.
                clientSyncManager.create { result, error ->
                    if (!result) {
                        logger.e(TAG, "Error creating local repository", error)
                    }
                }
            }
        } else {
            val folderItemSource = ClientSyncFolderItemSource()
            clientSyncManager.insertFolderItems(folderItemSource) { result, error ->
                if (result) {
                    logger.d(TAG, "Local assets deleted")
                } else {
                    logger.e(TAG, "Local assets could not be deleted ", error)
                }
            }
        }
    }

    // SharedPreferenceListener
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        logger.d(TAG, "onSharedPreferenceChanged $key")
        // Only this key matters, and only when the flag reads true, so resetting it to false
        // triggers nothing.
        if ("initial_sync_finished" == key) {
            logger.d(TAG, "Initial sync finished ")
            if (preferenceManager.isInitialSyncFinished) {
                logger.d(TAG, "onSyncSucceed")
                // check if local folder exists to do update process
                if (clientSyncManager.doesExist()) {
                    // Check if we need to update DB with new files in the local
                    requestLocalAssets()
                } else {
                    // We need to make sure that local repository is created so we call creation before starting
                    // asset scanner.
                    clientSyncManager.create { result, error ->
                        if (result) {
                            requestLocalAssets()
                        } else {
                            logger.e(TAG, "Error creating local repository", error)
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: a repoName of "LOCAL" gives true, while a null item or a null repoName gives false.
     */
    fun isLocalItem(item: DescriptionItem?): Boolean = "local".equals(item?.repoName, ignoreCase = true)

    override fun onInserted(mediaType: LatestMediaLoader.MediaType?, folderItem: FolderItem?) {
        // not handle so no need to add more logic here
        logger.d(TAG, "onMediaInsert")
    }

    /**
     * Every media deletion starts a full rescan rather than removing single items.
     */
    override fun onDeleted(mediaType: LatestMediaLoader.MediaType) {
        logger.d(TAG, "onMediaDelete")
        requestLocalAssets()
    }

    /**
     * Replaces any scanner still pending, so only the latest result is stored when the timer
     * fires.
     */
    fun setAssetScanner(assetScanner: AssetScanner) {
        synchronized(this) { this.assetScanner = assetScanner }
    }

    fun notifyAssetChanges() {
        logger.d(TAG, "notifyAssetChanges")
        synchronized(observers) {
            // The copy is a snapshot, so an observer added afterwards is not told about this
            // change.
            val observersToNotify = mutableListOf<AssetChangeObserver>()
            observersToNotify.addAll(observers)
            observersToNotify.forEach { observer: AssetChangeObserver ->
                launch(contextPool.mainDispatcher) {
                    observer.onAssetsChanged()
                }
            }
        }
    }

    fun addObserver(observer: AssetChangeObserver) {
        synchronized(observers) {
            // Adding the same observer twice leaves one entry, so it is notified once.
            if (!observers.contains(observer)) {
                observers.add(observer)
            }
        }
    }

    /**
     * Waits 4 seconds before storing the asset scanner data; a new call restarts the wait.
     */
    fun restartTimerAndStoreAssets() {
        // Example: results arriving at 0 s and 3 s produce a single store at about 7 s.
        timerJob?.cancel()
        timerJob = launch {
            logger.d(TAG, "Waiting for storing assets")
            delay(4000L)
            storeAssets()
        }
    }

    fun storeFolderItems(folderItemSource: ItemCursor) {
        // The cast requires a ClientSyncFolderItemSource; any other ItemCursor throws
        // ClassCastException before anything is inserted.
        logger.d(TAG, "storing ${(folderItemSource as ClientSyncFolderItemSource).getCount()} items")
        clientSyncManager.insertFolderItems(folderItemSource) { result, error ->
            if (result) {
                // Observers hear only about inserts that succeeded.
                notifyAssetChanges()
            } else {
                logger.e(TAG, "Error storing folderItemSource", error)
            }
        }
    }

    fun storeAssets() {
        logger.d(TAG, "Storing assets")
        // The scanner is taken and cleared before storing, even if storing then fails, so the
        // same result is never stored twice.
        val scanner = synchronized(this) { assetScanner.also { assetScanner = null } }
        // With no pending scanner, for example when a second timer fires after the first one has
        // already stored, nothing happens.
        scanner?.let {
            try {
                val cloudItemList = ArrayList<CloudItem>()
                logger.d(TAG, "Storing assets, scanner found ${it.getCount()} items")
                (0 until it.getCount()).forEach { i ->
                    cloudItemList.add(it.getItem(i))
                }
                // A null result from filterFolderItems throws here and is caught below, and the
                // scanner has already been cleared.
                val items = localFileDaoWrapper.localFileDao.filterFolderItems(cloudItemList)!!
                logger.d(TAG, "Filtered ${items.size} items")

                val folderItemSource = ClientSyncFolderItemSource().apply {
                    folderItems = items
                    fallbackCount = items.size
                }
                storeFolderItems(folderItemSource)
            } catch (ex: Exception) {
                logger.e(TAG, "Exception occurred in storing assets $ex")
            }
        }
    }

    fun removeObserver(observer: AssetChangeObserver) {
        synchronized(observers) {
            // Removing an observer that is not registered does nothing.
            if (observers.contains(observer)) {
                observers.remove(observer)
            }
        }
    }

    companion object {
        private val TAG: String = LocalContentManager::class.java.simpleName
    }
}
