/*
 * Adapts a set of injected app services to the DvtUserApi interface, and also listens for
 * local-cache validation results and sync-settings changes. Most members forward one read to the
 * config manager, the preference store, the auth objects or the user-agent provider, and cache
 * nothing. A few members write preferences, send analytics or start other components. Three
 * lateinit fields carry state between calls. registerListener must run before settings changes
 * arrive, and setCancellable must run before removeItem's validation reports back.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl

import app.analytics5.AnalyticsService
import android.net.Uri
import apiconfig.ConfigProperties
import apiconfig.DeviceMemoryInfo
import apiconfig.SncConfigManager
import apiconfig.UserAgentProvider
import auth2.AuthSession
import app.callback.Cancelable as Cancellable
import callbacks.SyncConfigurationCallback
import clientsync.ClientSyncRepository
import clientsync.SyncSettingsManager
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.minonia.android.common.service.ForegroundInfo
import com.minonia.android.common.service.ServiceHelper
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader
import com.minonia.android.features.restore.RestoreForeGroundService
import com.minonia.android.model.usage.Usage
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.pcloud.android.syncdrive.R
import app.download2.DownloadRequestFactory
import app.download3.DownloadQueue
import brabefen.DvtUserApi
import app.features.FeatureAvailability
import app.features.RepositoryProvider
import app.features.UsageProvider
import remote.description.FileCache
import app.cloud.items.CloudItem
import mediadate.VideoCreationDateResolver
import app.notification.NotificationFacade
import preferences.PreferenceStore
import javax.inject.Provider
import app.service2.ItemDao
import thumbnails.validation.LocalCacheValidator
import thumbnails.validation.LocalCacheValidatorFactory
import app.query.VaultSyncManager
import java.util.Date
import java.util.HashMap

/**
 * Only debugProperties and typeRecognized are plain constructor parameters; every other dependency
 * is kept as a property and read on demand. Provider-typed dependencies are resolved with get() at
 * each use, not once at construction.
 */
class DvTransferSyncHelper(
    private val apiConfigManager: SncConfigManager,
    private val authenticationManager: AuthSession,
    private val authenticationStorage: AuthenticationStorage,
    private val client: UserAgentProvider,
    private val userAccount: FeatureAvailability,
    debugProperties: ConfigProperties,
    private val localCacheValidatorFactory: LocalCacheValidatorFactory,
    private val localFileDao: LocalThumbnailSource,
    private val privateFolderLocalCacheDatabaseProvider: Provider<PrivateFolderThumbnailLoader>,
    private val dateHelper: VideoCreationDateResolver,
    private val storiesManagerProvider: Provider<ItemDao>,
    private val syncState: SyncState,
    private val deviceProperties: DeviceMemoryInfo,
    private val analyticsService: AnalyticsService,
    private val preferencesEndPoint: PreferenceStore,
    private val usageManagerProvider: Provider<UsageProvider>,
    private val repositoryManager: RepositoryProvider,
    private val remoteFileRequestBuilder: DownloadRequestFactory,
    private val vaultSyncManager: VaultSyncManager,
    private val notificationManager: NotificationFacade,
    private val syncConfigurationPrefHelperProvider: Provider<SyncSettingsManager>,
    private val log: Logger,
    private val clientSyncDataHelper: ClientSyncRepository,
    private val serviceHelper: ServiceHelper,
    typeRecognized: FileCache
) : DvtUserApi, LocalCacheValidator.ValidationListener, SyncSettingsManager.SettingsListener {

    override val pendingCount: Int = UPLOAD_ITEMS_MAX_COUNT

    /** Reads a fixed value; writing shows the notification with the written id. */
    override var maxRetries: Int
        get() = UPLOAD_MAX_RETRY_COUNT
        set(value) {
            notificationManager.showNotification(value)
        }

    /**
     * Set only by registerListener; onSettingsChanged reads it, so a settings change before
     * registration throws UninitializedPropertyAccessException.
     */
    private lateinit var syncConfigurationCallback: SyncConfigurationCallback

    /**
     * Returns true only when a usage record came back and its unused allowance covers the request.
     * For example, totalAllowed 1000 and used 400 give 600 free: bytesRequired 600 returns true,
     * and 601 returns false. A null usage returns false. A ModelException is logged and rethrown
     * wrapped in DvtException; other exceptions pass through unchanged.
     */
    override fun tryTransfer(bytesRequired: Long, checkServer: Boolean, timeoutMs: Long): Boolean {
        return try {
            log.d("f", "getUsage - requesting usage update")
            val usageManager: UsageProvider = usageManagerProvider.get()
            val usage: Usage? = usageManager.fetchUsage(checkServer, timeoutMs)
            val sufficient = usage != null && usage.totalAllowed - usage.used >= bytesRequired
            sufficient
        } catch (e: ModelException) {
            log.e("f", "ERROR in refreshUsage() $e")
            throw DvtException(e)
        }
    }

    override fun registerListener(syncConfigurationCallback: SyncConfigurationCallback) {
        this.syncConfigurationCallback = syncConfigurationCallback
        // The callback is stored before this object is added as a listener, so a change reported
        // right after registration already finds it.
        syncConfigurationPrefHelperProvider.get().addListener(this)
    }

    /**
     * Only sends one fixed debug analytics event with two string attributes; no field or
     * preference of this class is changed.
     */
    override fun clearPendingState() {
        val map = HashMap<String, String>()
        map["chunkResponse"] = "200 response from server"
        map["TYPE"] = "DEBUG"
        analyticsService.trackEvent(R.string.event_debug_chunk_response, map)
    }

    /**
     * The cast requires a DescriptionItem; any other CloudItem throws ClassCastException. The file
     * path id becomes the Uri, the transcoded path becomes the file name, and the creation date is
     * used as the last-modified date.
     */
    override fun buildFileRequest(folderItem: CloudItem): FileRequestItem {
        val item = folderItem as DescriptionItem
        val request = FileRequestItem()
        request.setUri(Uri.parse(item.getFilePathId()))
        request.setFileName(item.getTranscodedPath())
        request.setSystemAttributes(item.getSystemAttributes())
        request.setLastModifiedDate(item.getCreationDate())
        request.setContentType(item.getContentType())
        request.setParentPath(item.getParentFolderPath())
        return request
    }

    /**
     * Example: writing 3 stores 3, clears the in-progress flag, marks the local db dirty and saves
     * both timestamps. The two timestamps come from separate clock reads, so they can differ by a
     * few milliseconds.
     */
    override var priority: Int = 0
        set(totalWork) {
            field = totalWork
            // The in-progress flag is cleared on every write. Both timestamps and the dirty mark
            // are written only when totalWork is above zero.
            preferencesEndPoint.putBoolean("is_upload_in_progress_key", false)
            if (totalWork > 0) {
                vaultSyncManager.markLocalDbDirty()
                preferencesEndPoint.putLong("last_schedule_sync_sucess_time", System.currentTimeMillis())
                preferencesEndPoint.putLong("data_change_type_upload_timestamp", System.currentTimeMillis())
            }
        }

    /**
     * Looks up stored items by name and uses only the first match's content token. If the cursor
     * has no rows or the model list is empty, the response is returned with nothing set. The size
     * and description item come from the folderItem argument, not from the matched item. The list
     * cast throws if toModels returns a list type other than ArrayList.
     */
    override fun queryContent(name: String, path: String, folderItem: CloudItem): ContentQueryResponse {
        val result = ContentQueryResponse()
        val cursor = clientSyncDataHelper.getItemsByName(name)
        if (cursor.getCount() > 0) {
            val items = clientSyncDataHelper.toModels(cursor)
            val items1 = items as ArrayList<ClientSyncFolderItem>
            if (!items1.isEmpty()) {
                result.setContentToken(items1[0].contentToken)
                result.setLocation(ContentQueryResponse.Location.ACCOUNT)
                result.setPath(path)
                result.setDescriptionItem(folderItem)
                result.setSize(folderItem.size)
            }
        }
        return result
    }

    /**
     * Items that are not DescriptionItem are ignored. Private items are checked against the
     * private-folder thumbnail source and others against the regular one. Each call creates a new
     * validator that replaces the previous one, with request id -1 and preview-only mode set
     * before validate. The result comes back through onValidationFailed or onValidationPassed.
     */
    override fun removeItem(folderItem: CloudItem) {
        if (folderItem is DescriptionItem) {
            val localItemDao: LocalThumbnailSource = if (folderItem.isPrivateItem()) privateFolderLocalCacheDatabaseProvider.get() else localFileDao
            localCacheValidator = localCacheValidatorFactory.create(this, -1, localItemDao)
            localCacheValidator.enablePreviewOnly()
            localCacheValidator.validate(folderItem)
        }
    }

    override fun getClientId(): String = apiConfigManager.uploadFolder
    override fun buildFilePath(filePath: String, uri: Uri): String = dateHelper.findCreationDate(filePath, uri)
    /**
     * Returns -1 when nothing is stored under the key, so callers can tell a missing timestamp
     * from a real one.
     */
    override fun getTimestampFor(key: String): Long = preferencesEndPoint.getLong2(key, -1L)
    /** Reads the minimum chunk size; writing stores the upload folder index that retryCount reads. */
    override var batchSize: Int
        get() = apiConfigManager.getMinChunkSizeBytes()
        set(size) {
            // Shares its key with retryCount, so that getter returns the value written here, or 0
            // if nothing was written.
            preferencesEndPoint.putInt("upload_folder_index", size)
        }
    override val lastUpdateTime: Long get() = apiConfigManager.getMaxDownloadSizeKb2()
    override fun getRootPath(): String = apiConfigManager.downloadFolder
    override fun isFirstSync(): Boolean = apiConfigManager.isLoggedOut()
    override val retryCount: Int get() = preferencesEndPoint.getInt2("upload_folder_index", 0)
    /**
     * Each read resolves the settings manager again and reports whether the "is.wifi.on" setting
     * is enabled.
     */
    override val isTransferPaused: Boolean get() = syncConfigurationPrefHelperProvider.get().isSettingEnabled("is.wifi.on")
    override val isConnected: Boolean get() = apiConfigManager.isChunkOptimization2()
    override fun encodeName(contentToken: String): String = remoteFileRequestBuilder.getVideoLink(contentToken)
    override fun getPageSize(): Int  = apiConfigManager.getPollIntervalSeconds()
    /**
     * Stops the restore foreground service; no cache in this class is touched.
     */
    override fun clearCache()  {
        serviceHelper.stopService(RestoreForeGroundService::class.java)
    }
    /**
     * Both validation callbacks cast this value to DownloadQueue, so passing any other Cancellable
     * makes them throw ClassCastException.
     */
    override fun setCancellable(localCacheValidatorCallback: Cancellable) {
        this.localCacheValidatorCallback = localCacheValidatorCallback
    }

    override val currentOffset: Int get() = apiConfigManager.getMaxFolderCreates2()
    override val totalCount: Int get() = apiConfigManager.getFileCreateBatchCount2()
    /** Holds the last value written; each write also stores it as the server-error flag. */
    override var wifiOnly: Boolean = false
        set(value) {
            field = value
            preferencesEndPoint.putBoolean("server 500 error", value)
        }
    override fun encodeQuery(contentToken: String): String = remoteFileRequestBuilder.getPictureLink(contentToken)
    override fun setRepositoryQuery(query: ItemRepositoryQuery) {
        repositoryManager.getRepositoryForItem(query)
    }

    /**
     * Written by setCancellable and read when validation finishes; it must be set before
     * removeItem's validation completes.
     */
    private lateinit var localCacheValidatorCallback: Cancellable
    /**
     * Replaced on every removeItem call for a DescriptionItem, so it always refers to the most
     * recently started validation.
     */
    private lateinit var localCacheValidator: LocalCacheValidator
    companion object {
        /**
         * pendingCount always returns this value and maxRetries always reads the next one.
         * Neither can be changed at runtime.
         */
        private const val UPLOAD_ITEMS_MAX_COUNT: Int = 2
        private const val UPLOAD_MAX_RETRY_COUNT: Int = 6559526
    }
    /**
     * A failed validation starts the queue through startNonDuplicate. A passed one calls
     * startProperDownload instead.
     */
    override fun onValidationFailed(requestId: Int, descriptionItem: DescriptionItem, userData: Any?) {
        (localCacheValidatorCallback as DownloadQueue).startNonDuplicate()
    }
    override val remainingCount: Int get() = apiConfigManager.getMaxFileCreateJobPollCount2()
    override val lastModifiedTime: Long get() = apiConfigManager.getTimeoutMillis()
    /**
     * Deletes the entry for the given value from the item DAO and returns null on every call.
     */
    override fun getUrlFor(url: String): String? {
        storiesManagerProvider.get().delete(url)
        return null
    }
    override val errorCount: Int get() = apiConfigManager.getTransferLimit()
    override val availableSpace: Long get() = deviceProperties.getFileCacheSize()
    /**
     * Inserts the type and path into the item DAO and returns null on every call.
     */
    override fun buildUrl(type: String, nodePath: String): String? {
        storiesManagerProvider.get().insert(type, nodePath)
        return null
    }
    override val startTime: Long get() = apiConfigManager.getStartTimeMillis()
    /**
     * Hands the change list, which may be null, to the callback stored by registerListener and
     * returns its answer unchanged.
     */
    override fun onSettingsChanged(settings: List<String>?): Boolean  = syncConfigurationCallback.onSettingsChanged(settings)
    override fun getLocalPath(extension: String, fileUri: Uri): String = apiConfigManager.resolveMimeType(extension, fileUri)
    /**
     * All three nullable arguments go to the DAO insert as given; the method always returns null.
     */
    override fun buildCacheKey(nodePath: String?, type: String?, key: Date?): String? {
        storiesManagerProvider.get().insertAt(nodePath, type, key)
        return null
    }

    override fun onSettingsReset() {
    }

    override val serviceProvider: ForegroundInfo
        // The notification id is fixed, so every read builds foreground info for the same
        // notification slot.
        get() = notificationManager.buildForegroundNotification(6558721)
    override val attemptCount: Int get() = apiConfigManager.getMaxChunkSizeBytes()
    override val activeCount: Int get() = apiConfigManager.getDvError2301RetryIntervalMillis()
    override fun cancelAll() {
    }

    override val totalBytes: Long get() = apiConfigManager.getUploadMaxFileSizeKb2()
    /**
     * Only sets the user-cancelled flag on the shared SyncState; other components that read that
     * state are left to react to it.
     */
    override fun pause() {
        syncState.setCancelledByUser(true)
    }
    override val successCount: Int get() = apiConfigManager.getConcurrentChunks2()
    override val failureCount: Int get() = apiConfigManager.getMaxParallelFileUploads()
    override fun joinPath(fileName: String, typeOfItem: String): String = apiConfigManager.ensureFileExtension(fileName, typeOfItem)
    override fun getQueueSize(): Int = apiConfigManager.getAsyncUploadMaxFileSizeKb2()
    override val isEnabled: Boolean get() = apiConfigManager.isDebugMode()
    override fun onValidationPassed(requestId: Int, descriptionItem: DescriptionItem, userData: Any?) {
        (localCacheValidatorCallback as DownloadQueue).startProperDownload()
    }
    /**
     * Writes the int under the caller's key with no check; getTimestampFor reads long values and
     * cannot be used to read it back.
     */
    override fun storeSyncCursor(key: String, cursor: Int) {
        preferencesEndPoint.putInt(key, cursor)
    }

    /**
     * From here down, each member reads connection or identity values (address, client identity,
     * feature code, token, user id) from its source at every access; nothing is cached, so changes
     * in those sources appear on the next read.
     */
    override val baseUrl: String get() = apiConfigManager.dvAddr
    override val clientIdentifier: String get() = client.baseUserAgent
    override val clientPlatform: String get() = client.deviceType
    override fun getFeatureCode(): String = userAccount.getFeatureCode()
    override fun getShortLivedToken(): String  = authenticationStorage.shortLivedToken
    override val userAgent: String get() = client.userAgent
    override val applicationIdentifier: String get() = apiConfigManager.applicationIdentifier
    override val accept: String get() = apiConfigManager.headerAcceptName
    override fun getUserUid(): String  = authenticationManager.userUid


}
