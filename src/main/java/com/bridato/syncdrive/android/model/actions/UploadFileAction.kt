/*
 * Runs one upload session of description items through a backup service and reports its outcome to
 * a listener and to protected hooks that subclasses override. The constructors configure the
 * service and build the callbacks. perform() then reads a Bundle, drops items it cannot upload,
 * queues the rest, attaches observers and starts the proxy. Results come back on three routes: the
 * inner UploadCallback, the BackUpListener overrides and the pause listener onResult. Those routes
 * share pauseReason, pendingCount, oneTouchUpload, silentUpload and the
 * "is_upload_in_progress_key" preference, which is set to false on most terminal paths.
 */
package com.bridato.syncdrive.android.model.actions

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import app.backup2.BackUpController
import app.backup2.BackUpListener
import app.service3.BackUpManagerProxy
import callback.BaseCallback
import app.cloud.items.CloudItem
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider
import com.minonia.android.common.injection.InjectableBroadcastReceiver
import com.minonia.android.features.appfeedback.AppFeedbackHandler
import com.minonia.android.model.usage.UsageHelper
import com.minonia.android.util.ClockProvider
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager
import download2.DownloadController
import app.feature.Placeholder
import app.folder.transfer.FolderItemList
import app.folder.transfer.FolderItemTransferListener as TransferListener
import listener.DownloadListener
import listener.DownloadResult
import listener.ResultListener
import media.query.MediaItemQuery
import transfer2.TransferListener as TransferListener2
import preferences.PreferenceStore
import javax.inject.Provider
import results.DuplicateCallback
import callback.ResultCallback2
import transfer.TransferStats
import transport.PauseableTransport
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

/**
 * Each instance handles one perform() call. The lateinit fields callback and permissionCallback
 * are filled by initCallbacks() in every constructor, and descriptionItems is filled by perform(),
 * so perform must run before any callback that reads it.
 */
@AutoFactory(allowSubclasses = true)
open class UploadFileAction : ResultListener, PauseableTransport.PauseListener, BackUpListener, DownloadResult {

    companion object
    {
        // Passes the action itself to fileActionListener.onResult and does nothing when no
        // listener is set. It is used on the success paths of UploadCallback.
        internal fun notifyListener(uploadFileAction: UploadFileAction)
        {
            uploadFileAction.fileActionListener?.onResult(uploadFileAction)
        }

        // This counter is shared by all instances and only goes down, so ids run 0, -1, -2 and so
        // on.
        private var instanceCount = 0

        // Synchronized on the companion object so that concurrent constructions get distinct ids.
        // Postfix decrement returns the old value: the first call returns 0 and leaves -1.
        @Synchronized
        private fun allocateInstanceId(): Int {
            return instanceCount--
        }
    }

    /**
     * Created by initCallbacks() and handed to backUpService in perform(). It is an inner
     * instance, so its events act on this action's state.
     */
    internal lateinit var callback: UploadCallback
    /**
     * Built in initCallbacks(). The service reports the space check through it, and an
     * insufficient-space result leads to handleInsufficientSpace().
     */
    private lateinit var permissionCallback: ResultCallback2<Boolean>

    @Volatile
    protected var lastUpdatePercentage: Int = 0
    @Volatile
    protected var uploadRunning = false
    protected val logger: Logger
    /**
     * Read from the "one_touch_upload" argument in perform(). When true, items that fail the size
     * check are kept. The value is also passed to the completion and remaining-count hooks, and it
     * selects the feedback message in onFinished.
     */
    var oneTouchUpload = false
    /**
     * Failure budget for one session. perform() resets it to
     * userSettings.maxFailedUploadsPerBackup, and each UploadCallback.onError decrements it. Once
     * it reaches 0 or below, cancelUpload() runs: with a budget of 3, the third error cancels, and
     * with a budget of 0 the first error does.
     */
    protected val pendingCount = AtomicInteger(0)
    /**
     * Bound to the main looper and passed to setBackUpParameters together with the callbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    protected val backUpSkipAnalytics : BackUpSkipAnalyticsProvider

    /**
     * Written only by onResult from the pause listener. While the service is paused,
     * updateViewMultiple signals the listener and the remaining count only when this is 0.
     */
    @Volatile
    internal var pauseReason = 0
    /**
     * Called first by handleInsufficientSpace(), before the backup is marked cancelled.
     */
    protected open fun onPreUpload() {
    }

    /**
     * Called only from perform() on the sync-bundle path when "triggerFileSizeError" is set, just
     * before the listener gets the error.
     */
    protected open fun onFileSizeError() {}

    /**
     * Called when perform() finds the service paused with the precondition flag set. The listener
     * is then notified, but perform still returns true.
     */
    protected open fun onPreconditionsFailed(context: Context) {}

    /**
     * Receives true only from UploadCallback.onFinished. The success, cancel, error, cancel-all
     * and duplicate paths pass false.
     */
    protected open fun onUploadEnded(success: Boolean){
    }

    /**
     * Called after the proxy has started all services and before the cancel broadcast receiver is
     * registered.
     */
    protected open fun onUploadPrepared()
    {}

    protected open fun onUploadStopped()
    {}

    /**
     * perform() passes false before it starts a real upload attempt, and UploadCallback.onCancel
     * passes true.
     */
    protected open fun onUploadStateChange(isTransferPausedState: Boolean)
    {
    }

    protected open fun onAllCancelled()
    {
    }

    /**
     * Called only from onProgressChange while the service is paused with no active uploads. It
     * receives the byte percentage, the processed and overall file sizes, and the caching flag, in
     * that order.
     */
    protected open fun onProgress(progressPercentage: Long, uploadedFiles: Long, totalFiles: Long, isCanceled: Boolean)
    {
    }

    /**
     * Can fire more than once per session: from onBackUpStarted, from onTransferStarted, and from
     * the non-skipped branch of onDuplicate.
     */
    protected open fun onUploadStarted()
    {
    }

    /**
     * Called from onBackUpCompleted with the inverse of isTransferActive(), and from
     * updateViewMultiple with true for a single finished file.
     */
    protected open fun onUploadCompleted(success: Boolean, oneTouchUpload: Boolean)
    {
    }

    /**
     * The count comes from backUpService.getFailedCount() and is reported only while paused with
     * pauseReason 0.
     */
    protected open fun onSessionRemaining(count: Int, oneTouchUpload: Boolean)
    {}

    protected val context: Context
    protected val transferController: SyncState
    private val fileResolver : MediaItemQuery
    private val fileSizeChecker: DownloadController
    protected var silentUpload = false
    protected val userSettings: SncConfigManager
    protected val preferences: PreferenceStore
    private val timeProvider: ClockProvider
    private val settingsStore: SyncPreferenceStore
    protected val storageProvider: Provider<FeatureChecker>
    protected val syncController: SyncBackupManager
    private val transferListener : TransferListener
    private val syncListener : TransferListener2
    private val usageTracker: UsageHelper
    private val appFeedbackManager: AppFeedbackHandler
    /**
     * Taken from allocateInstanceId(), so it is unique among instances created in this process.
     */
    protected val instanceId: Int


    private lateinit var arguments: Bundle
    /**
     * The container's own list, filtered in place by perform(), so removals are visible to anyone
     * who still holds the container.
     */
    protected lateinit var descriptionItems: MutableList<DescriptionItem>
    /**
     * Holds a reference to this action from the end of perform() until a success, error or
     * single-file path unregisters it.
     */
    private val uploadBroadcastReceiver: UploadBroadcastReceiver
    var fileActionListener: DownloadListener? = null
    protected var transferId: String? = null
    /**
     * Always false here. It gates the work in UploadCallback.onCancel and the failure report in
     * onError, so subclasses that track cancellation override it.
     */
    open fun isCanceled(): Boolean {
        return false
    }

    private val backUpCallbacks: BackUpManagerProxy
    private val thumbnailCache: ThumbnailCacheManager
    internal val backUpService: DigitalVaultBackUpService

    /**
     * Configures the shared service for this session. Retry follows retryEnabled, and the
     * destination path is "WiFi" only when wifiOnly is true and retryEnabled is false. For
     * example, wifiOnly=true with retryEnabled=true still gives "Any".
     */
    constructor(
        @Provided logger: Logger,
        @Provided syncController: SyncBackupManager,
        @Provided preferences: PreferenceStore,
        @Provided timeProvider: ClockProvider,
        @Provided settingsStore: SyncPreferenceStore,
        @Provided userSettings: SncConfigManager,
        @Provided transferController: SyncState,
        @Provided backUpService: DigitalVaultBackUpService,
        @Provided fileResolver: MediaItemQuery,
        @Provided usageTracker: UsageHelper,
        @Provided fileSizeChecker: DownloadController,
        @Provided appFeedbackManager: AppFeedbackHandler,
        @Provided transferListener: TransferListener,
        @Provided syncListener: TransferListener2,
        @Provided backupCallbacks: BackUpManagerProxy,
        @Provided thumbnailCacheManager: ThumbnailCacheManager,
        @Provided backUpSkipAnalytics: BackUpSkipAnalyticsProvider,
        @Provided storageProvider: Provider<FeatureChecker>,
        context: Context,
        wifiOnly: Boolean, retryEnabled: Boolean
    ) {
        this.logger = logger
        this.backUpSkipAnalytics = backUpSkipAnalytics
        logger.d("UploadFileAction", "UploadFileAction()")
        this.syncController = syncController
        this.preferences = preferences
        this.timeProvider = timeProvider
        this.settingsStore = settingsStore
        this.userSettings = userSettings
        this.transferController = transferController
        this.fileResolver = fileResolver
        this.usageTracker = usageTracker
        this.fileSizeChecker = fileSizeChecker
        this.appFeedbackManager = appFeedbackManager
        this.context = context
        this.storageProvider = storageProvider
        silentUpload = false
        this.transferListener = transferListener
        this.syncListener = syncListener
        uploadBroadcastReceiver = UploadBroadcastReceiver()
        backUpCallbacks = backupCallbacks
        thumbnailCache = thumbnailCacheManager
        instanceId = allocateInstanceId()
        initCallbacks()
        this.backUpService = backUpService

        backUpService.setRetryEnabled(retryEnabled)

        // Retry takes precedence over the Wi-Fi restriction here: the restricted path is chosen
        // only when retries are off.
        if (wifiOnly && !retryEnabled) {
            backUpService.setDestinationPath("WiFi")
        } else {
            backUpService.setDestinationPath("Any")
        }
        backUpService.setUploadEnabled(true)
    }

    /**
     * Variant without network flags. It always selects the "Any" path and enables upload, and
     * leaves the retry setting untouched.
     */
    @SuppressLint("StringFormatMatches")
    constructor(
        @Provided logger: Logger,
        @Provided syncController: SyncBackupManager,
        @Provided preferences: PreferenceStore,
        @Provided timeProvider: ClockProvider,
        @Provided settingsStore: SyncPreferenceStore,
        @Provided userSettings: SncConfigManager,
        @Provided transferController: SyncState,
        @Provided backUpService: DigitalVaultBackUpService,
        @Provided fileResolver: MediaItemQuery,
        @Provided usageTracker: UsageHelper,
        @Provided fileSizeChecker: DownloadController,
        @Provided appFeedbackManager: AppFeedbackHandler,
        @Provided transferListener: TransferListener,
        @Provided syncListener: TransferListener2,
        @Provided backupCallbacks: BackUpManagerProxy,
        @Provided thumbnailCacheManager: ThumbnailCacheManager,
        @Provided backUpSkipAnalytics: BackUpSkipAnalyticsProvider,
        @Provided storageProvider: Provider<FeatureChecker>,
        context: Context
    ) {
        this.logger = logger
        this.backUpSkipAnalytics = backUpSkipAnalytics
        logger.d("UploadFileAction", "UploadFileAction()")
        this.syncController = syncController
        this.preferences = preferences
        this.timeProvider = timeProvider
        this.settingsStore = settingsStore
        this.userSettings = userSettings
        this.transferController = transferController
        this.fileResolver = fileResolver
        this.usageTracker = usageTracker
        this.fileSizeChecker = fileSizeChecker
        this.appFeedbackManager = appFeedbackManager
        this.context = context
        silentUpload = false
        this.transferListener = transferListener
        this.syncListener = syncListener
        backUpCallbacks = backupCallbacks
        instanceId = allocateInstanceId()
        initCallbacks()
        this.backUpService = backUpService
        backUpService.setDestinationPath("Any")
        backUpService.setUploadEnabled(true)
        uploadBroadcastReceiver = UploadBroadcastReceiver()
        thumbnailCache = thumbnailCacheManager
        this.storageProvider = storageProvider
    }

    /**
     * Silent variant. silentUpload is forced true whenever the service queue already holds items.
     * Path and upload-enabled are changed only when the service is not paused. For example,
     * iSilent=false with a non-empty queue gives setUploadEnabled(false).
     */
    @SuppressLint("StringFormatMatches")
    constructor(
        @Provided logger: Logger,
        @Provided placeholder: Placeholder,
        @Provided syncController: SyncBackupManager,
        @Provided preferences: PreferenceStore,
        @Provided timeProvider: ClockProvider,
        @Provided settingsStore: SyncPreferenceStore,
        @Provided userSettings: SncConfigManager,
        @Provided transferController: SyncState,
        @Provided backUpService: DigitalVaultBackUpService,
        @Provided fileResolver: MediaItemQuery,
        @Provided usageTracker: UsageHelper,
        @Provided fileSizeChecker: DownloadController,
        @Provided appFeedbackManager: AppFeedbackHandler,
        @Provided transferListener: TransferListener,
        @Provided syncListener: TransferListener2,
        @Provided backupCallbacks: BackUpManagerProxy,
        @Provided thumbnailCacheManager: ThumbnailCacheManager,
        @Provided backUpSkipAnalytics: BackUpSkipAnalyticsProvider,
        @Provided storageProvider: Provider<FeatureChecker>,
        context: Context, iSilent: Boolean
    ) {
        this.logger = logger
        this.backUpSkipAnalytics = backUpSkipAnalytics
        logger.d("UploadFileAction", "UploadFileAction(iSilent=%b)", iSilent)
        this.syncController = syncController
        this.preferences = preferences
        this.timeProvider = timeProvider
        this.settingsStore = settingsStore
        this.userSettings = userSettings
        this.transferController = transferController
        this.fileResolver = fileResolver
        this.usageTracker = usageTracker
        this.fileSizeChecker = fileSizeChecker
        this.appFeedbackManager = appFeedbackManager
        this.context = context
        this.transferListener = transferListener
        this.syncListener = syncListener
        uploadBroadcastReceiver = UploadBroadcastReceiver()
        backUpCallbacks = backupCallbacks
        this.backUpService = backUpService
        thumbnailCache = thumbnailCacheManager
        this.storageProvider = storageProvider
        silentUpload = iSilent
        if (!backUpService.isQueueEmpty()) {
            silentUpload = true
        }
        instanceId = allocateInstanceId()
        initCallbacks()
        if(!backUpService.isUploadPausedState()) {
            backUpService.setDestinationPath("Any")
            backUpService.setUploadEnabled(!silentUpload)
        }
    }

    /**
     * Final, so subclasses react through onUploadStarted instead.
     */
    final override fun onBackUpStarted(controller: BackUpController) {
        logger.d("UploadFileAction", "onBackUpStarted")
        onUploadStarted()
    }

    final override fun onBackUpProgress(controller: BackUpController, progressPercentage: Float) {
        logger.d("UploadFileAction", "onBackUpProgress")
    }

    /**
     * Runs the completion hook first, then clears the thumbnail cache and detaches this action
     * from every service, so later proxy events no longer reach it.
     */
    final override fun onBackUpCompleted(controller: BackUpController) {
        logger.d("UploadFileAction", "onBackUpCompleted")
        onUploadCompleted(!backUpService.isTransferActive(), oneTouchUpload)
        thumbnailCache.clear()
        backUpCallbacks.removeObserverFromAll(this)
    }

    /**
     * Only detaches this action. No end hook runs and the progress preference is left as it is.
     */
    override fun onBackUpFailed(controller: BackUpController, failedCount: Int) {
        logger.d("UploadFileAction", "onBackUpFailed")
        backUpCallbacks.removeObserverFromAll(this)
    }

    override fun onBackUpFinished() {
    }

    /**
     * As in DownloadFileAction, a denied permission reported by the transport needs no handling
     * here; subclasses may override.
     */
    override fun onPermissionDenied() {
    }

    /**
     * Runs in this order: hook, mark the backup cancelled, refresh usage with an
     * UploadUsageCallback bound to this action, then stop the backup with true.
     */
    fun handleInsufficientSpace() {
        onPreUpload()
        syncController.setBackupCancelled()
        usageTracker.updateUsage(null, UploadUsageCallback(this))
        syncController.stopBackup(true)
    }

    /**
     * Must run in every constructor, because perform() passes both callbacks to
     * setBackUpParameters.
     */
    private fun initCallbacks() {
        permissionCallback = object : DuplicateCallback, ResultCallback2<Boolean> {
            override fun onError(e1: Exception?): Boolean {
                logger.d("..UploadFileAction.permissionCallback", "onError()")
                // Only a ModelException with code "err_cannot_login" cancels the upload. Every
                // other error is swallowed, since the method always returns true.
                if (e1 is ModelException && "err_cannot_login" == e1.code) {
                    cancelUpload()
                }
                return true
            }

            override fun onSuccess(result: Boolean?) {
                logger.d(
                    "..UploadFileAction.permissionCallback",
                    "onSuccess() is space ok?  " + result
                )
                // A null result fails at the !! assertion. Only an explicit false, meaning not
                // enough space, starts the insufficient-space path.
                if (!result!!) {
                    handleInsufficientSpace()
                }
            }
        }

        callback = UploadCallback(logger)
    }

    /**
     * Returns false only in four cases: a missing container, a null size check, or either
     * sync-bundle error flag. Otherwise it returns true, even when preconditions fail or the user
     * is logged out, in which case nothing is queued.
     */
    fun perform(arguments: Bundle, fileActionListener: DownloadListener?): Boolean {
        logger.d("UploadFileAction", "> perform()")
        // The failure budget is restored on every call, so a reused instance starts with a full
        // budget.
        pendingCount.set(userSettings.maxFailedUploadsPerBackup)
        this.fileActionListener = fileActionListener
        this.arguments = arguments
        oneTouchUpload = arguments.getBoolean("one_touch_upload", false)

        // The constructor's silent choice is overridden only when the key is present, even if its
        // value is false.
        if (this.arguments.containsKey("silent_upload")) {
            silentUpload = this.arguments.getBoolean("silent_upload", false)
        }
        // The repository name defaults to the configured one and is replaced by a non-null
        // argument. The type stays null unless it is passed in.
        var repositoryName = userSettings.repositoryName
        val repositoryNameArg = this.arguments.getString("repository_name")
        if (repositoryNameArg != null) {
            repositoryName = repositoryNameArg
        }
        var repositoryType: String? = null
        val repositoryTypeArg = this.arguments.getString("repository_type")
        if (repositoryTypeArg != null) {
            repositoryType = repositoryTypeArg
        }
        // setWifiOnly(false) runs before the null check, so it takes effect even when perform
        // fails here.
        val descriptionItemContainer =
            arguments.getSerializable("description_container") as DescriptionContainer<DescriptionItem>?
        backUpService.setWifiOnly(false)
        if (descriptionItemContainer == null) {
            updateListenerWithError()
            return false
        }
        // The list is cast to a mutable list because items are removed from it below.
        descriptionItems = descriptionItemContainer.resultList as MutableList<DescriptionItem>

        if (!this.arguments.getBoolean("sync_bundle")) {
            logger.d("UploadFileAction", "!backupBundle")
            // Items without a resolvable local file, or too large ones, are dropped from the list
            var i = 0
            while (i < descriptionItems.size) {
                val dvtFolderItem = descriptionItems[i]
                var localPath = dvtFolderItem.localFilePath
                // An empty or null stored path is resolved from filePathId and fileType through
                // the media query.
                if (localPath == null || localPath.isEmpty()) {
                    localPath =
                        fileResolver.resolvePath(context, dvtFolderItem.filePathId, dvtFolderItem.fileType)
                }
                // Both a resolved path and a filePathId are required. Otherwise the item is
                // removed and marked failed.
                if (localPath != null && dvtFolderItem.filePathId != null) {
                    dvtFolderItem.setTranscodedPath(localPath)
                    // A null size check aborts the whole perform. Items checked before it have
                    // already been removed or had their transcoded path set.
                    val isValidSize =
                        fileSizeChecker.checkLocalFileSize(dvtFolderItem.fileSize)
                            ?: run {
                                logger.e("UploadFileAction", "checkLocalFileSize returned null")
                                updateListenerWithError()
                                return false
                            }
                    // One-touch uploads keep items that fail the size check. Other uploads drop
                    // them and set their state.
                    if (!oneTouchUpload && !isValidSize) {
                        descriptionItems.removeAt(i)
                        dvtFolderItem.setDvtFolderItemState(4)
                    } else {
                        i++
                    }
                } else {
                    if (localPath == null) {
                        logger.d(
                            "UploadFileAction",
                            "localPath is null, REMOVE ITEM FROM LIST: dvtFolderItem.getIdPathFile= %s",
                            dvtFolderItem.localFilePath
                        )
                    } else {
                        logger.d(
                            "UploadFileAction",
                            "!(new File(localPath).exists(), REMOVE ITEM FROM LIST: dvtFolderItem.getIdPathFile=%s\nlocalPath = %s",
                            dvtFolderItem.localFilePath, localPath
                        )
                    }
                    descriptionItems.removeAt(i)
                    dvtFolderItem.setFailed()
                }
            }
        } else {
            logger.d("UploadFileAction", "backupBundle")
            // Bundles skip per-item filtering. If both flags are set, the connection error wins
            // and onFileSizeError is not called.
            if (this.arguments.getBoolean("triggerConnectionError")) {
                logger.e("UploadFileAction", "file size is null")
                updateListenerWithError()
                return false
            } else if (this.arguments.getBoolean("triggerFileSizeError")) {
                onFileSizeError()
                updateListenerWithError()
                return false
            }
        }
        logger.d("UploadFileAction", "descriptionItemList.size = %d", descriptionItems.size)
        logger.d("UploadFileAction", "checkPreconditions()")
        // flag 8 marks failed preconditions
        if (backUpService.isUploadPausedState() && (backUpService.getActiveUploadCount() and 8) != 0) {
            // This branch does not return false. The listener gets the error, and perform still
            // reaches the final return true.
            onPreconditionsFailed(context)
            updateListenerWithError()
        } else {
            // The cancelled-by-user flag is reset before a new attempt, so an earlier user cancel
            // does not carry over.
            onUploadStateChange(false)
            transferController.setCancelledByUser(false)
            val query = ItemRepositoryQuery()
            query.name = repositoryName
            query.type = repositoryType
            logger.d("UploadFileAction", "startProperUpload()")
            // When logged out, nothing is queued, no listener is notified and no receiver is
            // registered.
            if (userSettings.isLoggedOut) {
                logger.d("UploadFileAction", "startProperUpload: logout")
            } else {
                val uploadActionCallback = UploadActionCallback(this)
                val folderItemList = FolderItemList(
                    descriptionItems, logger
                )
                // Items and both transfer observers are attached before setBackUpParameters and
                // startAll, so the first events of the run reach them. The first parameter asks
                // for notification unless the upload is silent.
                backUpService.addPendingFolderItem(folderItemList)
                transferListener.itemRepositoryQuery = query
                backUpService.addTransferObserver(transferListener)
                backUpService.addTransferObserver(syncListener)
                backUpService.setBackUpParameters(
                    !silentUpload,
                    query,
                    callback,
                    this,
                    permissionCallback,
                    uploadActionCallback,
                    mainHandler
                )
                backUpCallbacks.addService(backUpService)
                // The proxy fans events out to this action, the sync controller and the skip
                // analytics. onBackUpCompleted and onBackUpFailed remove this action again.
                backUpCallbacks.addObserverToAll(this)
                backUpCallbacks.addObserverToAll(syncController)
                backUpCallbacks.addObserverToAll(backUpSkipAnalytics)
                backUpCallbacks.startAll()
                onUploadPrepared()
                // Registered last, so a cancel broadcast that arrives before this point is
                // ignored.
                uploadBroadcastReceiver.registerUploadCancelListener(logger, this)
            }
        }
        logger.d("UploadFileAction", "< perform()")
        return true
    }

    /**
     * Called from UploadCallback.onError only when the action is not cancelled and the exception
     * is non-null. It clears the in-progress preference, and subclasses extend it.
     */
    open fun triggerUploadFail(exception: Exception?) {
        logger.d("UploadFileAction", "triggerUploadFail(%s, %s)", exception, exception?.message)
        preferences?.let{
            preferences.putBoolean(
                "is_upload_in_progress_key",
                false
            )
            logger.d("UploadFileAction", "tuturek triggerUploadFail false")
        }
    }

    /**
     * Receives transport events for the session started in perform(). Terminal events route to the
     * outer hooks, the listener and the receiver.
     */
    inner class UploadCallback(logger: Logger) : BaseCallback<List<FileNode>>(logger) {

            @SuppressLint("StringFormatMatches")
            private fun updateViewMultiple(result: List<FileNode>?, isSingleFile: Boolean) {
                logger.d("UploadFileUploadCallback", "updateViewMultiple()")
                if(!backUpService.isUploadPausedState()) {
                    uploadBroadcastReceiver.unRegisterUploadCancelListener(logger)

                    if (isSingleFile) {
                        onUploadCompleted(true, oneTouchUpload)
                    }

                    logger.d("UploadFileAction", "Success notification displayed")
                    if (preferences != null) {
                        preferences.putBoolean(
                            "is_upload_in_progress_key",
                            false
                        )
                        logger.d("UploadFileUploadCallback", "tuturek updateViewMultiple false")
                    }

                    if (result != null) {
                        notifyListener(this@UploadFileAction)
                    }

                }else{
                    if(pauseReason == 0){
                        fileActionListener?.onFinished()
                        val remainingItems: Int = backUpService.getFailedCount()
                        onSessionRemaining(remainingItems, oneTouchUpload)
                    }

                }
            }

            /**
             * Whether the transfer is still active decides the path. If active, one file has
             * finished and the outer session goes on. Otherwise the multi-file path runs with
             * isSingleFile false, so onUploadCompleted is not called from there. Both paths end
             * with onUploadEnded(false).
             */
            override fun onSuccess(result: List<FileNode>?) {
                val fileNodes = result
                logger.d("UploadFileUploadCallback", "onSuccess()")
                if (backUpService.isTransferActive()) {
                    logger.d("UploadFileUploadCallback", "updateViewOnSingleUploadFinished()")
                    uploadBroadcastReceiver.unRegisterUploadCancelListener(logger)
                    // The schedule timestamp is written only when the retry count equals the
                    // success count. For example, retries 2 and successes 2 writes it, while 2 and
                    // 1 does not.
                    if(backUpService.getRetryCount() == backUpService.getSuccessCount())
                        preferences.putLong("last_schedule_sync_sucess_time", System.currentTimeMillis())

                    if (preferences != null) {
                        preferences.putBoolean(
                            "is_upload_in_progress_key",
                            false
                        )

                        logger.d(
                            "UploadFileUploadCallback",
                            "tuturek updateViewOnSingleUploadFinished false"
                        )
                        logger.d(
                            "UploadFileUploadCallback",
                            "tuturek updateViewOnSingleUploadFinished false"
                        )
                    }

                    if (fileNodes != null) {
                        notifyListener(this@UploadFileAction)
                    }

                } else {
                    updateViewMultiple(fileNodes, false)
                }
                onUploadEnded(false)
            }

            /**
             * Stats, chunk retries, chunk uploads and pause or resume notices are ignored. Pause
             * state is read from backUpService and pauseReason instead.
             */
            override fun onTransferEvent(transferStats: TransferStats)
            {

            }

            override fun onChunkRetry(retry: Int)
            {

            }

            override fun onChunkUploaded(chunkRef: TransportCallback.ChunkRef)
            {

            }

            override fun onTransferPaused()
            {

            }

            override fun onTransferResumed()
            {

            }

            override fun onTransferStarted()
            {
                onUploadStarted()
            }

            /**
             * Regular transport progress always arrives with caching false.
             */
            override fun onProgressUpdate(currentBytesTransferred: Long,
                                          totalBytesTransferred: Long,
                                          processedFileUploadSize: Long,
                                          overallFilesSize: Long,
                                          processedFilesNumberUploaded: Int,
                                          overallFilesNumber: Int)
            {
                onProgressChange(
                    currentBytesTransferred,
                    totalBytesTransferred,
                    processedFileUploadSize,
                    overallFilesSize,
                    processedFilesNumberUploaded,
                    overallFilesNumber,
                    false)
            }

            fun onProgressChange(
                currentBytesTransferred: Long, totalBytesTransferred: Long,
                processedFileUploadSize: Long, overallFilesSize: Long, processedFilesNumberUploaded: Int,
                overallFilesNumber: Int, caching: Boolean) {
                // With a listener set and a positive total, the listener's onFinished is called on
                // each such progress event.
                if (fileActionListener != null && 0L < totalBytesTransferred) {
                    @Suppress("UNUSED_VARIABLE")
                    val percentage =
                        100.toLong().times(currentBytesTransferred).div(totalBytesTransferred)
                    fileActionListener!!.onFinished()
                }

                logger.d(
                    "UploadFileUploadCallback",
                    "> onProgressChange(currentBytes=%d, totalBytes=%d, processedSize=%d, totalSize=%d, processedFiles=%d, totalFiles=%d)",
                    currentBytesTransferred, totalBytesTransferred,
                    processedFileUploadSize, overallFilesSize, processedFilesNumberUploaded, overallFilesNumber
                )
                // A negative total goes through onError, so it also uses up one unit of
                // pendingCount.
                if(0L > totalBytesTransferred){
                    onError(DvtException("err_io"))
                    logger.d("UploadFileUploadCallback", "< onProgressChange()")
                    return
                }


                // A zero total or zero overall size reports nothing. Progress reaches onProgress
                // only while paused with no active uploads. For example, 512 of 2048 bytes gives
                // 25, after which concurrency is set to 0. When not paused, this block only logs.
                if (0L != totalBytesTransferred && 0L != overallFilesSize ) {
                    if(backUpService.isUploadPausedState()){
                        if(backUpService.getActiveUploadCount() != 0) {
                            logger.d("UploadFileUploadCallback", "< onProgressChange, paused")
                            return
                        }else{
                            val percentage: Long = 100L * currentBytesTransferred / totalBytesTransferred
                            onProgress(percentage, processedFileUploadSize, overallFilesSize, caching)
                            fileSizeChecker.setConcurrency(0)
                        }
                    }
                    logger.d("UploadFileUploadCallback", "< onProgressChange")
                }
            }

            override fun onCancel()
            {
                logger.d("UploadFileUploadCallback", "cancel()")
                // Without cancellation, it clears the preference and signals the paused state and
                // the end of the upload. The cancel receiver stays registered on this path.
                if (!isCanceled()) {
                    if (preferences != null) {
                        preferences.putBoolean(
                            "is_upload_in_progress_key",
                            false
                        )
                        logger.d("UploadFileUploadCallback", "tuturek cancel false")
                    }
                    onUploadStateChange(true)
                    onUploadEnded(false)
                } else {
                    logger.w("UploadFileUploadCallback", "\talready cancelled")
                }
            }

            /**
             * Every call unregisters the receiver, ends the upload, uses one unit of the budget
             * and reports onFailure(0) to the listener, even when the action is cancelled. It
             * returns whether an exception was given.
             */
            override fun onError(exception: Exception?):Boolean {
                logger.d("UploadFileUploadCallback", "onError(%s)", exception)
                val remainingItems: Int
                if (isCanceled()) {
                    logger.d("UploadFileUploadCallback", "onError(%s): Canceled, ignoring", exception)
                } else if (exception != null) {
                    triggerUploadFail(exception)
                }
                uploadBroadcastReceiver.unRegisterUploadCancelListener(logger)
                onUploadEnded(false)
                remainingItems = pendingCount.decrementAndGet()

                // Once the budget in pendingCount is used up, the whole backup is cancelled and
                // the preference is cleared.
                if (remainingItems <= 0) {
                    cancelUpload()
                }

                if (fileActionListener != null) {
                    fileActionListener!!.onFailure(0)
                }
                return exception != null
            }

            override fun onCancelAll() {
                logger.d("UploadFileUploadCallback", "onCancelAll() displayNotification=%b", true)
                onAllCancelled()
                // The sync controller's error handling runs only while its backup is in progress.
                if (syncController.isBackupInProgress) {
                    syncController.handleMediaBackupError()
                }

                onUploadEnded(false)
            }

            override fun onDuplicate(duplicate: Boolean, cloudItem: CloudItem) {
                logger.d("UploadFileUploadCallback", "onDuplicate()")
                val empty = backUpService.isQueueEmpty()
                var isAutoBackup = false
                // look up the "isBackup" attribute of the duplicated item
                val enumeration: Iterator<*> = cloudItem.attributes!!.iterator()
                var value: Attribute? = null
                while (enumeration.hasNext()) {
                    value = enumeration.next() as Attribute
                    if ("isBackup" == (value as Attribute).getName()) {
                        break
                    }
                    value = null
                }
                if (value != null) {
                    val oValue = value.getValue()
                    // A non-Boolean value leaves isAutoBackup false.
                    if (oValue is Boolean) {
                        isAutoBackup = oValue
                    }
                }
                // Only a duplicate of a non-backup item, arriving when the queue is empty, skips
                // the completion path. Otherwise the item counts as a finished single file: the
                // completion hook runs, but the listener is not notified because the result is
                // null.
                if (empty && duplicate && !isAutoBackup) {
                    backUpService.isItemActive(8)
                } else {
                    onUploadStarted()
                    updateViewMultiple(null, true)

                    if (!backUpService.isUploadPausedState()) {
                        onUploadEnded(false)
                    }
                }
                logger.d("UploadFileAction", "session upload: %s", backUpService.getTransferState())
            }

            /**
             * The only path that passes true to onUploadEnded. The last upload date is formatted
             * through the clock provider before it is saved.
             */
            override fun onFinished() {
                logger.d("UploadFileUploadCallback", "onFinished()")
                // The feedback message is set only for one-touch uploads that still have pending
                // items.
                if (oneTouchUpload && backUpService.hasPendingItems() && appFeedbackManager != null) {
                    appFeedbackManager.setMessage("MANUAL_UPLOAD_MEDIA")
                }
                UploadFileAction.Companion.notifyListener(this@UploadFileAction)

                val now = Date()
                settingsStore.saveLastUploadDate2(timeProvider.formatTime(now))
                onUploadEnded(true)
            }
        }

        fun isUploadActive(): Boolean {
            return backUpService.isTransferActive()
        }

        /**
         * Every error path of perform() reports the same code 307. Nothing happens when no
         * listener is set.
         */
        fun updateListenerWithError() {
            logger.d(
                "UploadFileAction",
                "updateListenerWithError start, fileActionListener is null?: %b",
                fileActionListener == null
            )
            fileActionListener?.onFailure(307)
        }

        /**
         * Pause listener callback. The payload becomes pauseReason for updateViewMultiple, and
         * isResume is only logged.
         */
        override fun onResult(payload: Int, isResume: Boolean) {
            logger.d(
                "UploadFileAction",
                "-->onPauseReasonChange, lastUpdatePercentage: %d, isResume: %b",
                lastUpdatePercentage,
                isResume
            )
            pauseReason = payload
            logger.d("UploadFileAction", "onPauseReasonChange-->")
        }

        /**
         * Unlike cancelUpload, this leaves "is_upload_in_progress_key" untouched.
         */
        fun cancel() {
            logger.d("UploadFileAction", "cancel()")
            backUpService.cancelBackUp()
        }

        /**
         * Reached from three places: a login error in the permission callback, an exhausted
         * failure budget, and the cancel broadcast. It clears the preference before cancelling the
         * backup.
         */
        open fun cancelUpload() {
            preferences?.let{
                preferences.putBoolean(
                    "is_upload_in_progress_key",
                    false
                )
                logger.d("UploadFileAction", "tuturek cancelUpload false")
            }
            backUpService.cancelBackUp()
        }

        /**
         * Only switches the service to Wi-Fi-only and does not call cancelBackUp.
         */
        fun cancelUploadIfExternalStorage() {
            logger.d("UploadFileAction", "cancelUploadifExternalStorage()")
            backUpService.setWifiOnly(true)
        }

        /**
         * Synchronized on the action. It returns 0 when the total is 0. Multiplying by 100L keeps
         * the arithmetic in Long, and integer division truncates, so 999 of 1000 bytes gives 99.
         */
        @Synchronized
        fun getProgressPercentage(): Int {
            val totalBytes = backUpService.getTotalBytes()
            if (totalBytes.toLong() == 0L) return 0
            return (100L * backUpService.getUploadedBytes() / totalBytes).toInt()
        }

        /**
         * Holds at most one action. A broadcast acts only while one is registered and its action
         * matches. A null intent with a registered listener fails at the !! assertion.
         */
        open class UploadBroadcastReceiver : InjectableBroadcastReceiver() {
            lateinit var logger: Logger
            private var uploadListener: UploadFileAction? = null
            /**
             * The logger argument is used only for this log line and does not set the logger
             * field.
             */
            fun registerUploadCancelListener(logger: Logger, listener: UploadFileAction) {
                logger.d("UploadFileAction", "registerUploadCancelListener()")
                uploadListener = listener
            }

            fun unRegisterUploadCancelListener(logger: Logger) {
                logger.d("UploadFileAction", "unRegisterUploadCancelListener()")
                uploadListener = null
            }

            override fun onReceive(context: Context?, intent: Intent?) {
                super.onReceive(context, intent)
                logger.d(
                    "UploadFileAction",
                    "onReceive(intent.action: %s, listener: %s",
                    intent?.action,
                    uploadListener
                )
                if (uploadListener != null && "com.bridato.syncdrive.intent.action.CANCEL_UPLOAD" == intent!!.action) {
                    // With the "SD_CARD_REMOVED" extra set, cancelUploadIfExternalStorage runs
                    // instead of a full cancelUpload.
                    if (intent.getBooleanExtra("SD_CARD_REMOVED", false)) {
                        uploadListener!!.cancelUploadIfExternalStorage()
                    } else {
                        uploadListener!!.cancelUpload()
                    }
                }
            }
        }
}
