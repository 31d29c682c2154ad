/*
 * Supports the home screen backup status card by reading which sync categories are enabled,
 * counting items still waiting for backup, refreshing stored contact and message sync statistics,
 * and passing state changes to the toggle listener and to analytics. Media counts come from the
 * local media manager for photos, videos and audio. Document, call log, message and contact counts
 * come from cached descriptions, and contact counts also come from the contact sync service.
 * Results that arrive asynchronously reach callers through callbacks rather than return values.
 * The preference store holds shared state: updateConnectionViewCard writes the contact sync count
 * that scanPendingCounts reads, and the pending count and its calculated flag persist between
 * calls.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.model

import app.analytics2.ConnectivityMonitor
import android.app.ActivityManager
import android.content.Context
import apiconfig.SncConfigManager
import network.ErrorListener
import network.NetworkStateMonitor
import app.ui.state.ToggleListener
import clientsync.SyncSettingsManager
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.BackupState
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import app.concurrency.DispatcherProvider
import app.contacts.sync2.ContactContentObserver
import app.contacts.sync2.ContactSyncService
import app.contacts.sync2.SyncInformationCallback
import app.description.factory2.CachedDescriptionLoader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import app.minevan.MineVanController
import app.pairs.MessageCounts
import app.pairs.UsageReport
import app.search.session.SearchSession
import preferences.PreferenceStore
import app.rcs.state.RcsFeatureFlags
import app.analytics5.AnalyticsService

open class BackUpStatusCardModel(
    private val log: Logger,
    private val backUpStatusModel: ToggleListener,
    private val context: Context,
    private val syncConfigurationPrefHelper: SyncSettingsManager,
    private val activityLauncher: ActivityLauncher,
    private val localMediaManager: LocalMediaManager,
    private val localDescriptionChecker: CachedDescriptionLoader,
    private val nabSyncManager: ContactSyncService,
    private val apiConfigManager: SncConfigManager,
    private val analyticsBackup: ConnectivityMonitor,
    private val analyticsService: AnalyticsService,
    activityManager: ActivityManager,
    private val backupErrorListener: NetworkStateMonitor,
    private val reachability: SearchSession,
    private val nabUtil: NabUtil,
    private val preferencesEndPoint: PreferenceStore,
    private val rcsFeatureVerifier: RcsFeatureFlags,
    private val mineVanSDKManager: MineVanController,
    contextPool: DispatcherProvider,
) : CoroutineScope {

    /**
     * Coroutines launched in this scope run on the provider's default dispatcher.
     */
    override val coroutineContext: CoroutineContext = contextPool.defaultDispatcher

    companion object {
        private const val TAG = "BackUpStatusCardModel"
    }

    /**
     * Refreshes the stored sync statistics and then runs callback. Message and call log statistics
     * are requested without being awaited. Only the contact path delays callback: it fires when
     * the last sync information arrives, or at once when contact sync is off.
     */
    fun updateConnectionViewCard(callback: () -> Unit) {
        log.d(TAG, "updateConnectionViewCard")
        if (syncConfigurationPrefHelper.isSettingEnabled(
                "calllogs.sync",
            ) ||
            syncConfigurationPrefHelper.isSettingEnabled(
                "messages.sync",
            )
        ) {
            // Results arrive in processMessagesStats, which stores the call log and message counts
            // in preferences.
            mineVanSDKManager.syncWithCallback(::processMessagesStats, false)
        }
        if (syncConfigurationPrefHelper.isSettingEnabled(
                "contacts.sync",
            )
        ) {
            // A null account skips both preference writes, but callback still runs for that
            // result.
            val lastSyncStatsHandler =
                SyncInformationCallback { syncAccount ->
                    syncAccount?.let {
                        log.d(TAG, "updateConnectionViewCard ${syncAccount.getSyncCount()}")
                        preferencesEndPoint.putLong(
                            "contacts_last_sync_key",
                            syncAccount.getLastSyncTime(),
                        )
                        // This count is the backed-up contact total that scanPendingCounts later
                        // compares with the device's contact count.
                        preferencesEndPoint.putInt(
                            "contacts_sync_count",
                            syncAccount.getSyncCount(),
                        )
                    }
                    callback.invoke()
                }
            val resultListener = ForwardingResultListener(lastSyncStatsHandler)
            nabUtil.getAccountName()
            nabSyncManager.retrieveLastSyncInformation(resultListener)
        } else {
            callback.invoke()
        }
    }

    fun stopBackup() {
        log.d(TAG, "backup stop")
        backUpStatusModel.onReset()
    }

    /**
     * Does nothing here; subclasses can override it to observe contact changes.
     */
    open fun setStatusListener(listener: ContactContentObserver.ContactChangeListener) {
    }

    /**
     * Returns the absolute difference, which is never negative. Pending 120 with backed up 100
     * gives 20, pending 100 with backed up 120 also gives 20, and equal counts give 0.
     */
    open fun getConsolidatedContactCount(
        pendingCount: Int,
        backedUpContactCount: Int,
    ): Int {
        val contactsPendingCount =
            if (pendingCount > backedUpContactCount) {
                pendingCount - backedUpContactCount
            } else if (backedUpContactCount > pendingCount) {
                backedUpContactCount - pendingCount
            } else {
                0
            }
        log.d(TAG, "getConsolidatedContactCount $pendingCount, $backedUpContactCount, $contactsPendingCount")
        return contactsPendingCount
    }

    /**
     * Sums the pending items of each enabled category into two totals and reports them through
     * updatePendingCount. Documents, photos, videos and audio go to mediaCount; call logs,
     * messages and contacts go to nonMediaCount. Counts of zero or below are skipped. With
     * contacts sync on, the report can come later from the contact service's callback. On an
     * exception, the totals summed so far are reported.
     */
    fun scanPendingCounts(updatePendingCount: (mediaCount: Long, nonMediaCount: Long) -> Unit){
        var mediaCount: Long = 0
        var nonMediaCount: Long = 0
        try {
            if (syncConfigurationPrefHelper.isSettingEnabled(
                    "document.sync",
                )
            ) {
                // The cached description's pageCount is taken as the pending count, and a missing
                // description adds nothing; call logs and messages follow the same rule.
                val pendingDescription =
                    localDescriptionChecker.load("DOCUMENT", false)
                if (pendingDescription != null) {
                    val pendingCount = pendingDescription.pageCount
                    if (pendingCount > 0) {
                        mediaCount += pendingCount
                    }
                    log.d(TAG, "getPendingCount DOCUMENT $mediaCount, $pendingCount")
                }
            }
            if (syncConfigurationPrefHelper.isSettingEnabled(
                    "photos.sync",
                )
            ) {
                val countsFromCP =
                    localMediaManager.getMediaCounts(LatestMediaLoader.MediaType.PICTURE)
                // Element 0 of the returned counts is taken as the pending count for this media
                // type.
                val pendingCount = countsFromCP[0]
                if (pendingCount > 0) {
                    mediaCount += pendingCount
                }
                log.d(TAG, "getPendingCount PICTURE $mediaCount, $pendingCount")
            }
            if (syncConfigurationPrefHelper.isSettingEnabled(
                    "videos.sync",
                )
            ) {
                val countsFromCP =
                    localMediaManager.getMediaCounts(LatestMediaLoader.MediaType.VIDEO)
                val pendingCount = countsFromCP[0]
                if (pendingCount > 0) {
                    mediaCount += pendingCount
                }
                log.d(TAG, "getPendingCount VIDEO $mediaCount, $pendingCount")
            }
            if (syncConfigurationPrefHelper.isSettingEnabled(
                    "music.sync",
                )
            ) {
                val countsFromCP =
                    localMediaManager.getMediaCounts(LatestMediaLoader.MediaType.AUDIO)
                val pendingCount = countsFromCP[0]
                if (pendingCount > 0) {
                    mediaCount += pendingCount
                }
                log.d(TAG, "getPendingCount AUDIO $mediaCount, $pendingCount")
            }
            if (syncConfigurationPrefHelper.isSettingEnabled(
                    "calllogs.sync",
                )
            ) {
                val pendingDescription =
                    localDescriptionChecker.load("CALL_LOGS", false)
                if (pendingDescription != null) {
                    val pendingCount = pendingDescription.pageCount
                    if (pendingCount > 0) {
                        nonMediaCount += pendingCount
                    }
                    log.d(TAG, "getPendingCount CALL_LOGS $nonMediaCount, $pendingCount")
                }
            }
            if (syncConfigurationPrefHelper.isSettingEnabled(
                    "messages.sync",
                )
            ) {
                val pendingDescription =
                    localDescriptionChecker.load("MESSAGES", false)
                if (pendingDescription != null) {
                    val pendingCount = pendingDescription.pageCount
                    if (pendingCount > 0) {
                        nonMediaCount += pendingCount
                    }
                    log.d(TAG, "getPendingCount MESSAGES $nonMediaCount, $pendingCount")
                }
            }
            if (syncConfigurationPrefHelper.isSettingEnabled(
                    "contacts.sync",
                )
            ) {
                // This is 0 until updateConnectionViewCard has stored a contact sync count.
                val backedUpContactCount =
                    preferencesEndPoint.getInt(
                        "contacts_sync_count",
                        0
                    )
                // -1 means no cached contacts description was found.
                var pendingCount = -1
                val pendingDescription =
                    localDescriptionChecker.load("CONTACTS", false)
                if (pendingDescription != null) {
                    pendingCount = pendingDescription.pageCount
                }
                log.d(
                    TAG,
                    "contacts backedUpContactCount :  $backedUpContactCount, pendingCount $pendingCount",
                )
                // Contacts have been backed up before and the cache shows none pending, so the
                // device is not queried and contacts add nothing. For example, backed up 50 with
                // pending -1 or 0 takes this exit.
                if (backedUpContactCount > 0 && pendingCount <= 0) {
                    log.d(TAG, "no pending contact count $mediaCount, $nonMediaCount")
                    updatePendingCount(mediaCount, nonMediaCount)
                    return
                }

                // Logic to get update pending contact count from device contacts
                nabSyncManager.requestContactCount { contactCount ->
                    log.d(TAG, "contacts pending count :  $contactCount")
                    // The device count is used only when it is positive. It adds its difference
                    // from the backed-up count: 130 device contacts against 100 backed up adds 30.
                    if (contactCount > 0) {
                        val consolidatedContactCount = getConsolidatedContactCount(
                            contactCount,
                            backedUpContactCount
                        )
                        if (consolidatedContactCount > 0) {
                            nonMediaCount += consolidatedContactCount
                        }
                    }
                    // The lambda captures mediaCount and nonMediaCount, so this report includes
                    // every category summed earlier.
                    updatePendingCount(mediaCount, nonMediaCount)
                }

            } else {
                log.d(TAG, "total consolidated pending count $mediaCount, $nonMediaCount")
                updatePendingCount(mediaCount, nonMediaCount)
            }
        } catch (e: Exception) {
            // Reporting the partial totals means the caller still gets a result after a failure.
            updatePendingCount(mediaCount, nonMediaCount)
            log.e(TAG, "Error During Scanning " + e.message)
        }
    }

    /**
     * Checks photos, videos, audio and documents in that order and returns true at the first
     * enabled category with a positive pending count, so later sources are not queried. Any
     * exception is logged and treated as nothing pending.
     */
    fun hasMediaPendingItems(): Boolean {
        try {
            if (syncConfigurationPrefHelper.isSettingEnabled(
                    "photos.sync",
                )
            ) {
                var countsFromCP =
                    localMediaManager.getMediaCounts(LatestMediaLoader.MediaType.PICTURE)
                val pendingCount = countsFromCP[0]
                if (pendingCount > 0) {
                    log.d(TAG, "hasMediaPendingCount PICTURE $pendingCount")
                    return true
                }
            }

            if (syncConfigurationPrefHelper.isSettingEnabled(
                    "videos.sync",
                )
            ) {
                var countsFromCP =
                    localMediaManager.getMediaCounts(LatestMediaLoader.MediaType.VIDEO)
                val pendingCount = countsFromCP[0]
                if (pendingCount > 0) {
                    log.d(TAG, "hasMediaPendingCount VIDEO $pendingCount")
                    return true
                }
            }

            if (syncConfigurationPrefHelper.isSettingEnabled(
                    "music.sync",
                )
            ) {
                var countsFromCP =
                    localMediaManager.getMediaCounts(LatestMediaLoader.MediaType.AUDIO)
                val pendingCount = countsFromCP[0]
                if (pendingCount > 0) {
                    log.d(TAG, "hasMediaPendingCount AUDIO $pendingCount")
                    return true
                }
            }
            if (syncConfigurationPrefHelper.isSettingEnabled(
                    "document.sync",
                )
            ) {
                val pendingDescription =
                    localDescriptionChecker.load("DOCUMENT", false)
                if (pendingDescription != null) {
                    val pendingCount = pendingDescription.pageCount
                    if (pendingCount > 0) {
                        log.d(TAG, "hasMediaPendingCount DOCUMENT $pendingCount")
                        return true
                    }
                }
            }

        } catch (e: Exception) {
            log.e(TAG, "Error hasMediaPendingCount " + e.message)
        }
        return false
    }

    /**
     * These are the same two settings that gate the message statistics request in
     * updateConnectionViewCard.
     */
    fun hasCallLogsOrMessagesSync(): Boolean {
        return syncConfigurationPrefHelper.isSettingEnabled(
            "calllogs.sync",
        ) ||
            syncConfigurationPrefHelper.isSettingEnabled(
                "messages.sync",
            )
    }

    /**
     * Covers the same four categories that hasMediaPendingItems checks.
     */
    fun hasMediaOrDocumentSync(): Boolean {
        return syncConfigurationPrefHelper.isSettingEnabled(
            "photos.sync",
        ) ||
            syncConfigurationPrefHelper.isSettingEnabled(
                "videos.sync",
            ) ||
            syncConfigurationPrefHelper.isSettingEnabled(
                "music.sync",
            ) ||
            syncConfigurationPrefHelper.isSettingEnabled(
                "document.sync",
            )
    }

    /**
     * Turns the usage report into a call count and a message total and stores both. Only the first
     * entry of each list is read, and RCS counts are added only when the RCS flag is on. Example:
     * sms 5, mms 2 and rcs 4 with RCS off store a message total of 7. A null report writes
     * nothing, and an error is only logged.
     */
    fun processMessagesStats(
        usageReport: UsageReport?,
        error: Throwable?,
    ) {
        if (error?.message != null) {
            log.d(TAG, "error in executing message stats completion block is %s", error.message)
        }
        if (usageReport != null) {
            val usageStats = MessageCounts()
            with(usageReport) {
                if (calls != null && calls.size > 0) {
                    usageStats.call = calls[0].count.toInt()
                }
                if (sms != null && sms.size > 0) {
                    usageStats.sms = sms[0].count.toInt()
                }
                if (mms != null && mms.size > 0) {
                    usageStats.mms = mms[0].count.toInt()
                }
                if (rcsFeatureVerifier.isRcsMessagesEnabled()) {
                    if (rcs != null && rcs.size > 0) {
                        usageStats.rcs = rcs[0].count.toInt()
                    }
                }
            }
            val totalMessages = usageStats.rcs + usageStats.sms + usageStats.mms
            usageStats.total = totalMessages
            preferencesEndPoint.putLong(
                "call_logs_sync_count",
                usageStats.call.toLong(),
            )
            preferencesEndPoint.putLong(
                "messages_sync_count",
                usageStats.total.toLong(),
            )
        }
    }

    /**
     * Sends the aborted-backup error only while uploads are paused. The listener is the context
     * when it implements NetworkStateMonitor; otherwise it is the injected monitor, unless that is
     * also an ErrorListener. If neither applies, nothing is sent.
     */
    fun notifyBackupAborted() {
        ((context as? NetworkStateMonitor) ?: backupErrorListener.takeIf {
            it !is ErrorListener
        })?.also { listener ->
            if (apiConfigManager.isUploadsPaused == true) {
                listener.onError("err_backup_aborted")
            }
        }
    }

    fun isBackupAllowedByConfig(): Boolean {
        return apiConfigManager.isSyncRunning
    }

    fun isBackupRestrictedByConfig(): Boolean {
        return apiConfigManager.isGovtAccount
    }

    /**
     * The two start paths differ only in the flag passed to onVisibilityChanged: false for a
     * regular start, true for a confirmed manual start.
     */
    fun onBackupStarted() {
        log.d(TAG, "backup started")
        backUpStatusModel.onVisibilityChanged(false)
    }

    fun onManualBackupStarted() {
        log.d(TAG, "confirmed manual backup started")
        backUpStatusModel.onVisibilityChanged(true)
    }

    /**
     * Both network checks ask the search session whether it accepts a named network kind: Cellular
     * here, Any in isNetworkConnected.
     */
    fun isCellularConnected(): Boolean {
        return reachability.accepts("Cellular")
    }

    /**
     * Maps the state to the analytics code: COMPLETE is 2, IN_PROGRESS is 1, SCANNING is 0, and
     * READY_TO_BACKUP or NOTHING_SELECTED become -1. backupType is passed through unchanged.
     */
    fun reportBackupState(backupState: BackupState, backupType: Boolean) {
        val connectivityGroupState = when (backupState) {
            BackupState.COMPLETE -> 2
            BackupState.IN_PROGRESS -> 1
            BackupState.SCANNING -> 0
            else -> -1
        }
        analyticsBackup.trackBackupState(connectivityGroupState, backupType)
    }

    /**
     * Stores a persistent flag that isPendingCountCalculated reads; no method here resets it to
     * false.
     */
    fun markPendingCountCalculated() {
        preferencesEndPoint.putBoolean(
            "is_pending_count_calculated",
            true,
        )
    }

    fun isPendingCountCalculated(): Boolean {
        return preferencesEndPoint.getBoolean(
            "is_pending_count_calculated",
        )
    }

    /**
     * getPendingCount returns 0 when nothing is stored, including after clearPendingCount removes
     * the key.
     */
    fun setPendingCount(pendingCount: Int) {
        preferencesEndPoint.putInt("pending_count", pendingCount)
    }

    fun getPendingCount(): Int {
        return preferencesEndPoint.getInt("pending_count", 0)
    }

    fun isNetworkConnected(): Boolean {
        return reachability.accepts("Any")
    }

    fun isContactsSyncEnabled(): Boolean {
        return syncConfigurationPrefHelper.isSettingEnabled(
            "contacts.sync",
        )
    }

    fun openSettings() {
        activityLauncher.launchSettingDataClass(context)
    }

    fun isAutoBackupOn(): Boolean {
        return apiConfigManager.isDvAccountBlocked ?: false
    }

    /**
     * Empty here; subclasses can override it to release their own resources.
     */
    open fun release() {
    }

    fun clearPendingCount() {
        preferencesEndPoint.remove("pending_count")
    }
}
