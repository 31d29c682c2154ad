/*
 * Drives the home-screen backup status card by keeping a BackupStatus in cardState that holds the
 * card's state, counts, progress and last-backup strings. Its inputs are three integer statuses
 * read from preferences (1 means in progress, 2 means success), backup service callbacks, media
 * scan and contact change callbacks, and pending counts from BackUpStatusCardModel. Preference
 * changes go to checkBackupStatus, which either rescans or calls updateBackupStatusCard. That
 * method reads service counts while a backup runs, or else runs checkPendingItems to choose
 * READY_TO_BACKUP or COMPLETE. updateCard drops any state other than IN_PROGRESS while a status
 * reads in progress, and the checkingPendingItems and pendingCheck flags stop scans and counts
 * from starting twice.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.viewmodel

import android.content.SharedPreferences
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.backup2.BackUpController
import app.backup2.BackUpListener
import backupstatus.BackupStatus
import app.concurrency.DispatcherProvider
import app.contacts.sync2.ContactContentObserver
import app.transfer.DataClassTransferObservers
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager
import com.bridato.syncdrive.android.model.util.DataConverter
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.BackupState
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.model.BackUpStatusCardModel
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.pcloud.android.syncdrive.R
import preferences.SharedPreferenceStore
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Serves as the listener for backup, media, contact and preference callbacks at once.
 * registerListener and registerContactListener must be called before any of them arrive, and
 * unRegisterListener detaches the service and preference listeners.
 */
class BackUpStatusCardViewModel(
    private val log: Logger,
    private val preferencesEndPoint: SharedPreferenceStore,
    private val preferenceManager: SyncPreferenceStore,
    private val digitalVaultBackUpService: DigitalVaultBackUpService,
    private val backUpStatusCardModel: BackUpStatusCardModel,
    private val localMediaManager: LocalMediaManager,
    private val converter: DataConverter,
    private val resources: Resources,
    private val contextPool: DispatcherProvider,
) : ViewModel(),
    BackupStatusActions,
    SharedPreferences.OnSharedPreferenceChangeListener,
    BackUpListener,
    LocalMediaManager.LocalMediaListener,
    ContactContentObserver.ContactChangeListener, CoroutineScope {

    /**
     * Count of transferred items shown on the card. It is reset to 0 after a backup completes or
     * fails.
     */
    var transferredCount: Int = 0
        private set
    /**
     * Pending total, made up of mediaCount plus extraCount or taken from a stored pending count.
     * It is reset to 0 after completion or failure.
     */
    var totalCount: Int = 0
        private set
    private var extraCount: Int = 0
    private var mediaCount: Int = 0
    /**
     * Guard flag that is true while a pending count is running or a backup has been started. It
     * blocks re-entry into checkPendingItems and the idle branches of checkBackupStatus.
     * getPendingItemsFlag hands out this same object.
     */
    private val checkingPendingItems = AtomicBoolean(false)
    /**
     * Both dates are cached across calls to updateLastBackupTime, so a value read once stays until
     * a newer preference value replaces it.
     */
    private var initialSyncDate: Date? = null
    private var lastSyncDate: Date? = null
    /**
     * Set to true when pending items exist or a status check finds the backup neither successful
     * nor in progress. handleCardAction passes it to reportBackupState.
     */
    val statusCheckFlag = AtomicBoolean(false)

    // Compose the UI state flow
    val cardState: MutableStateFlow<BackupStatus> = MutableStateFlow(
        BackupStatus(
            BackupState.COMPLETE,
            0,
            totalCount,
            1f,
            "",
            ""
        )
    )

    /**
     * These three flows are written only by updateCardData, from the backup config and the
     * auto-backup setting.
     */
    private val enabledFlow = MutableStateFlow(false)
    private val cardVisibleFlow = MutableStateFlow(false)
    private val completeFlow = MutableStateFlow(false)
    /**
     * Set to true when the card is tapped during IN_PROGRESS. Cleared by refresh and onCleanup.
     */
    private val inProgressState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Set to true when a tap would start a backup over a cellular connection. Cleared by
     * startBackUp and onStop.
     */
    private val pendingState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Marks the last-backup text as incomplete. Only updateLastBackupTime sets or clears it.
     */
    private var backupIncomplete = false
    /**
     * True between a backup start (onBackUpStarted, or an in-progress status found by a check) and
     * its completion or failure. While it is true, onMediaUpdated refreshes counts instead of
     * rescanning.
     */
    private var inProgress = false
    /**
     * Set when a media update arrives during a backup. While it is set, onBackUpProgress skips its
     * count recalculation. A media update outside a backup clears it.
     */
    private var mediaChangeSeen = false
    /**
     * Set once a status check or media scan is underway, so that later media changes do not start
     * another scan. Only the idle branch of updateBackupStatusCard clears it.
     */
    private var pendingCheck = false

    /**
     * The cast requires defaultDispatcher to be a CoroutineDispatcher; any other context type
     * makes construction throw a ClassCastException.
     */
    private val dispatcher = contextPool.defaultDispatcher as kotlinx.coroutines.CoroutineDispatcher
    override val coroutineContext: CoroutineContext
        get() = dispatcher

    /**
     * Exposes inProgressState, which handleCardAction sets when the card is tapped during a
     * running backup.
     */
    override val showBackupStatus: State<Boolean>
        get() = inProgressState
    /**
     * Exposes pendingState, which is raised when a tap would start a backup on cellular. onStart
     * confirms it and onStop dismisses it.
     */
    override val backupInProgress: State<Boolean>
        get() = pendingState

    /**
     * Handles a tap on the card. The abort check runs before the state switch, so a tap with no
     * network never starts a backup or opens settings, unless the card already shows IN_PROGRESS
     * or nothing is selected.
     */
    fun handleCardAction() {
        val backupState = cardState.value.backupState
        if (backupState != BackupState.NOTHING_SELECTED) {
            backUpStatusCardModel.reportBackupState(backupState, statusCheckFlag.get())
        }
        if (isAnyDataClassSelected() && !backUpStatusCardModel.isNetworkConnected() && backupState != BackupState.IN_PROGRESS) {
            backUpStatusCardModel.notifyBackupAborted()
            return
        }
        when (backupState) {
            // Starts a backup at once off cellular. On cellular it only raises pendingState and
            // waits for onStart (manual start) or onStop.
            BackupState.READY_TO_BACKUP, BackupState.SCANNING, BackupState.COMPLETE -> {
                if (!backUpStatusCardModel.isCellularConnected()) {
                    startBackUp(userInitiated = false)
                } else {
                    pendingState.value = true
                }
            }
            BackupState.NOTHING_SELECTED -> {
                log.d(logTag, "backUp --> NoDataClassSelected")
                backUpStatusCardModel.openSettings()
            }
            BackupState.IN_PROGRESS -> inProgressState.value = true
            else -> {}
        }
    }

    // Update the progress on each call backs
    fun updateBackUpProgress() {
        // The progress is computed from the count before it is bumped, so the shown count runs one
        // ahead. For example, 3 of 10 gives progress 0.3 with count 4. A count of 0 gives 0.01
        // with count 1, and 12 of 10 gives 1.2 with count capped to 10.
        var deliveredCount = transferredCount
        var progress = if (deliveredCount > 0 && totalCount > 0) {
            deliveredCount.toFloat() / totalCount
        } else {
            0.01f
        }
        if (deliveredCount < totalCount) {
            deliveredCount++
        } else if (deliveredCount > totalCount) {
            deliveredCount = totalCount
        }
        log.d(
            logTag,
            "backUpProgressUpdate - total count :: " + totalCount + " transferred count :: " + transferredCount + " progress percent :: " + progress
        )
        updateCard(BackupState.IN_PROGRESS, deliveredCount, totalCount, progress)
    }

    // Check if backup is completed or in progress
    fun checkBackupStatus() {
        // Does nothing when no data class is selected. Otherwise it marks a check as underway
        // before choosing a branch.
        if (isAnyDataClassSelected()) {
            pendingCheck = true
            when {
                // The success branch runs only when no pending count or backup is active. It
                // passes a callback that rescans media and refreshes the card.
                !checkingPendingItems.get() && isBackupSuccessful() -> {
                    statusCheckFlag.set(false)
                    log.d(logTag, "checkBackupStatus Backup Success")
                    backUpStatusCardModel.updateConnectionViewCard {
                        scanMedia()
                        updateBackupStatusCard()
                        log.d(logTag, "checkBackupStatus Backup callback Success")
                    }
                }

                // An in-progress status reopens the guard, so later idle checks can run again.
                isBackupInProgress() -> {
                    inProgress = true
                    checkingPendingItems.set(false)
                }

                // This branch runs when the status is neither success nor in progress (unset or
                // another value). It raises statusCheckFlag and refreshes the card.
                !checkingPendingItems.get() && !isBackupSuccessful() && !isBackupInProgress() -> {
                    log.d(logTag, "checkBackupStatus other")
                    statusCheckFlag.set(true)
                    updateBackupStatusCard()
                }
            }
        }
    }

    // Counts the pending items and updates the card
    fun checkPendingItems() {
        // The atomic flag allows only one pending count at a time. It is set before launching and
        // cleared in whichever branch finishes the work.
        log.d(logTag, "checkPendingItems " + checkingPendingItems.get())
        if (!checkingPendingItems.get()) {
            checkingPendingItems.set(true)
            launch(contextPool.defaultDispatcher) {
                // First pass: when media is pending and no check is underway, the card shows
                // SCANNING and a scan is triggered. onMediaRefreshed then calls back in, and
                // because pendingCheck is now true, that call takes the count branch.
                if (backUpStatusCardModel.hasMediaPendingItems() && !pendingCheck) {
                    log.d(logTag, "checkPendingItems PENDING MEDIA ITEM")
                    pendingCheck = true
                    getPendingItemsFlag().set(false)
                    updateCard(BackupState.SCANNING, 0, totalCount, 0f)
                    scanMedia()
                } else {
                    // For example, media 5 and extra 3 give a total of 8, which sets
                    // READY_TO_BACKUP and raises statusCheckFlag. Counts of 0 and 0 set COMPLETE
                    // at full progress.
                    backUpStatusCardModel.scanPendingCounts { media, extra ->
                        mediaCount = media.toInt()
                        extraCount = extra.toInt()
                        setTotalCountTo(mediaCount + extraCount)
                        statusCheckFlag.set(totalCount > 0)
                        if (totalCount > 0) {
                            log.d(logTag, "checkPendingItems PENDING")
                            updateCard(
                                BackupState.READY_TO_BACKUP,
                                transferredCount,
                                totalCount,
                                0f
                            )
                        } else {
                            log.d(logTag, "checkPendingItems COMPLETE")
                            updateCard(BackupState.COMPLETE, transferredCount, totalCount, 1f)
                        }
                        getPendingItemsFlag().set(false)
                    }
                }
            }
        }
    }

    /**
     * True if media or documents, call logs or messages, or contacts are selected for sync.
     */
    fun isAnyDataClassSelected(): Boolean = (backUpStatusCardModel.hasMediaOrDocumentSync() ||
            backUpStatusCardModel.hasCallLogsOrMessagesSync() ||
            backUpStatusCardModel.isContactsSyncEnabled())

    /**
     * -1 is the default for an unset status. Any -1 makes the OR equal -1, so the first test holds
     * only when all three are set and their bits combine to 2, for example when all three are 2.
     * The other clauses accept these partial cases: only contacts at 2; only backup_status at 2;
     * backup and mm at 2 with contacts unset; contacts and backup at 2 with mm unset.
     */
    fun isBackupSuccessful(): Boolean {
        val isBackupInSuccess = 2 // status value of a successful backup
        val backupStatus = preferencesEndPoint.preferences.getInt("backup_status", -1)
        val mmBackupStatus = preferencesEndPoint.preferences.getInt("mm_backup_status", -1)
        val contactsBackupStatus = preferenceManager.getContactsBackupStatus(-1)
        val res = backupStatus or mmBackupStatus or contactsBackupStatus
        return isBackupInSuccess == res ||
                isBackupInSuccess == contactsBackupStatus && -1 == backupStatus && -1 == mmBackupStatus ||
                isBackupInSuccess == backupStatus && -1 == contactsBackupStatus && -1 == mmBackupStatus ||
                isBackupInSuccess == backupStatus && isBackupInSuccess == mmBackupStatus && -1 == contactsBackupStatus ||
                isBackupInSuccess == contactsBackupStatus && isBackupInSuccess == backupStatus && -1 == mmBackupStatus
    }

    /**
     * True if any single status equals 1, regardless of the other two.
     */
    fun isBackupInProgress(): Boolean {
        val isBackupInProgress = 1 // status value of a backup in progress
        val backupStatus = preferencesEndPoint.preferences.getInt("backup_status", -1)
        val mmBackupStatus = preferencesEndPoint.preferences.getInt("mm_backup_status", -1)
        val contactsBackupStatus = preferenceManager.getContactsBackupStatus(-1)
        return isBackupInProgress == backupStatus || isBackupInProgress == mmBackupStatus || isBackupInProgress == contactsBackupStatus
    }

    fun registerContactListener() {
        log.d(logTag, "registerContactListener")
        backUpStatusCardModel.setStatusListener(this)
    }

    /**
     * Registers on both preference stores, because the watched keys in onSharedPreferenceChanged
     * live in either of them.
     */
    fun registerListener() {
        log.d(logTag, "registerListener")
        digitalVaultBackUpService.addListener(this)
        preferenceManager.chPreferences.registerOnSharedPreferenceChangeListener(this)
        preferencesEndPoint.preferences.registerOnSharedPreferenceChangeListener(this)
        localMediaManager.addListener(this)
    }

    // Stores the total count as pending count while a backup is in progress
    fun refreshProgressCount() {
        // Saves totalCount so that updateBackupStatusCard can read it back as the pending count
        // while the backup is still running.
        if (isBackupInProgress()) {
            backUpStatusCardModel.setPendingCount(totalCount)
        }
    }

    fun updateCardData() {
        // The card is visible when backup is restricted by config or auto-backup is on.
        enabledFlow.value = backUpStatusCardModel.isBackupAllowedByConfig()
        cardVisibleFlow.value =
            backUpStatusCardModel.isBackupRestrictedByConfig() || backUpStatusCardModel.isAutoBackupOn()
        completeFlow.value =
            backUpStatusCardModel.isAutoBackupOn()
    }

    // Start Backup
    fun startBackUp(userInitiated: Boolean) {
        log.d(logTag, "backUp --> Started ::")
        pendingState.value = false
        updateCard(BackupState.IN_PROGRESS, 0, totalCount, 0.01f)
        checkingPendingItems.set(true)
        inProgress = false
        if (userInitiated) {
            backUpStatusCardModel.onManualBackupStarted()
        } else {
            backUpStatusCardModel.onBackupStarted()
        }
    }

    fun scanMedia() {
        // Scans only when media or document sync is selected. Otherwise the call does nothing.
        if (backUpStatusCardModel.hasMediaOrDocumentSync()) localMediaManager.onScanTriggered()
    }

    fun unRegisterListener() {
        log.d(logTag, "unRegisterListener")
        backUpStatusCardModel.release()
        digitalVaultBackUpService.removeListener(this)
        preferenceManager.chPreferences.unregisterOnSharedPreferenceChangeListener(this)
        preferencesEndPoint.preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Has three branches: a running backup (refresh counts and progress), an idle selection
     * (recount pending items), and no selection (NOTHING_SELECTED). The last-backup text is
     * refreshed first in every case.
     */
    fun updateBackupStatusCard() {
        updateLastBackupTime()
        if (isBackupInProgress()) {
            var isMediaSelected = false
            inProgress = true
            if (backUpStatusCardModel.hasMediaOrDocumentSync()) {
                // Service counts replace the stored ones only when they are positive. A retry
                // count of 0 forces a fresh pending recount instead.
                val successCount: Int = digitalVaultBackUpService.getSuccessCount()
                if (successCount > 0) {
                    transferredCount = successCount
                }
                val retryCount: Int = digitalVaultBackUpService.getRetryCount()
                if (retryCount > 0) {
                    mediaCount = retryCount
                    totalCount = mediaCount + extraCount
                } else {
                    isMediaSelected = true
                }
                log.d(
                    logTag,
                    "updateOnProgressBackupStatusCard isMediaDataClassSelectedForBackup() : $totalCount, $transferredCount"
                )
            }
            if (backUpStatusCardModel.hasCallLogsOrMessagesSync() || backUpStatusCardModel.isContactsSyncEnabled()) {
                // Uses the stored pending count when one has been calculated; otherwise it forces
                // a recount.
                if (backUpStatusCardModel.isPendingCountCalculated()) {
                    val pendingCount = backUpStatusCardModel.getPendingCount()
                    if (pendingCount > 0) {
                        totalCount = pendingCount
                    }
                    log.d(
                        logTag,
                        "updateOnProgressBackupStatusCard getPendingCount() from Pref: $totalCount, $transferredCount"
                    )
                } else {
                    isMediaSelected = true
                }
            }
            if (isMediaSelected) {
                // For example, media 4 and extra 2 set the total to 6. A sum of 0 keeps the
                // previous total. The stored pending count is cleared after progress is pushed.
                launch(contextPool.defaultDispatcher) {
                    backUpStatusCardModel.scanPendingCounts { media, extra ->
                        mediaCount = media.toInt()
                        extraCount = extra.toInt()
                        val consolidatedPendingCount = mediaCount + extraCount
                        if (consolidatedPendingCount > 0) {
                            setTotalCountTo(consolidatedPendingCount)
                        }
                        log.d(
                            logTag,
                            "updateOnProgressBackupStatusCard getConsolidatedPendingCount() :: $totalCount, $transferredCount"
                        )
                        backUpStatusCardModel.markPendingCountCalculated()
                        updateBackUpProgress()
                        backUpStatusCardModel.clearPendingCount()
                    }
                }
            } else {
                log.d(
                    logTag,
                    "updateOnProgressBackupStatusCard Total Files Count: " + totalCount + ", Uploaded Files Count : " + transferredCount
                )
                updateBackUpProgress()
                backUpStatusCardModel.clearPendingCount()
            }
        } else if (isAnyDataClassSelected() && !isBackupInProgress()) {
            log.d(logTag, "updateBackupStatusCard Data Class Selected")
            pendingCheck = false
            backUpStatusCardModel.clearPendingCount()
            checkingPendingItems.set(false)
            checkPendingItems()
        } else if (!isAnyDataClassSelected()) {
            log.d(logTag, "updateBackupStatusCard NoDataClass Selected")
            // Zero counts with no progress, so nothing is selected for backup.
            updateCard(BackupState.NOTHING_SELECTED, 0, 0, 0f)
        }
    }

    // Update card model with new values
    fun updateCard(
        backupState: BackupState,
        transferredCount: Int,
        totalCount: Int,
        progressPercent: Float,
    ) {
        log.d(logTag, "updateCard :: $backupState")
        // While any status reads 1, only IN_PROGRESS updates reach the card, so scan or idle
        // states cannot overwrite a running backup.
        if (isBackupInProgress() && backupState != BackupState.IN_PROGRESS) {
            log.d(logTag, "updateCard, backup is in progress avoid updating status :: $backupState")
            return
        }
        cardState.update { model ->
            model.copy(
                backupState = backupState,
                progressCount = transferredCount,
                totalCount = totalCount,
                percentage = progressPercent
            )
        }
        updateLastBackupTime()
    }

    fun updateLastBackupTime() { // Get the last backup Date from Prefs
        // Once set, backupIncomplete stays set until a backup reads successful, so later
        // last-backup strings are built as incomplete until then.
        if (checkingPendingItems.get() && !isBackupSuccessful()) {
            backupIncomplete = true
        } else if (isBackupSuccessful()) {
            backupIncomplete = false
        }
        // A stored value of 0 counts as unset and leaves the cached initialSyncDate alone.
        val initialSyncTime =
            preferencesEndPoint.getLong("initial_sync_key", 0L)
        if (0L != initialSyncTime) {
            initialSyncDate = Date(initialSyncTime)
        }
        // Raises a cached last-sync date that is earlier than the initial sync. A positive success
        // time read next still replaces it.
        if (initialSyncDate != null && lastSyncDate != null && lastSyncDate!!.before(
                initialSyncDate
            )
        ) {
            lastSyncDate = initialSyncDate
        }
        val lastScheduleSyncSuccessTime = preferencesEndPoint.getLong(
            "last_schedule_sync_sucess_time", 0L
        )
        if (0L < lastScheduleSyncSuccessTime) {
            lastSyncDate = Date(lastScheduleSyncSuccessTime)
        }
        // The elapsed text is rebuilt only when a last-sync date is known.
        if (lastSyncDate != null) {
            val now = Calendar.getInstance().timeInMillis
            val lastSync: Calendar = Calendar.getInstance().apply { time = lastSyncDate }
            val diffInMillis = now - lastSync.timeInMillis
            val minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillis)
            val hours = TimeUnit.MILLISECONDS.toHours(diffInMillis)
            val days = TimeUnit.MILLISECONDS.toDays(diffInMillis)
            log.d(
                logTag,
                "getLastBackupElapsetTime(%s), diff: %d, minutes: %d, hours: %d, days: %d",
                lastSyncDate,
                diffInMillis,
                minutes,
                hours,
                days
            )
            // Under one hour reads as "just now". For example, 3h20m gives hours 3 with the hours
            // plural, and 50h gives days 2 with the days plural. Minutes are only logged.
            val backupTime: String = if (days == 0L) {
                if (hours == 0L) {
                    resources.getString(R.string.backup_status_just_now)
                } else {
                    resources.getQuantityString(R.plurals.hours_ago, hours.toInt(), hours.toInt())
                }
            } else {
                resources.getQuantityString(R.plurals.days_ago, days.toInt(), days.toInt())
            }
            cardState.update { model ->
                model.copy(
                    lastBackupElapsetTime = backupTime
                )
            }
        }
        val lastBackup = converter.monthDayAndTimeToStringForLastBackUp2(
            lastSyncDate,
            backupIncomplete
        )
        // The last-backup string is applied only when the converter returns non-null.
        lastBackup?.let { last ->
            cardState.update { model ->
                model.copy(
                    lastBackupTime = last
                )
            }
        }
    }

    /**
     * During a running backup this refreshes counts from the service. A success count is accepted
     * only when 0 ≤ success < total; with a total of 10, a success count of 10 keeps the previous
     * value. Outside a backup it starts a scan unless one is already underway.
     */
    override fun onMediaUpdated(type: LatestMediaLoader.MediaType) {
        log.d(logTag, "onMediaChanged(%s)", type)
        if (isBackupInProgress() && inProgress) {
            mediaChangeSeen = true
            // Refresh the counts from the backup service
            val retryCount: Int = digitalVaultBackUpService.getRetryCount()
            if (retryCount > 0) {
                mediaCount = retryCount
                totalCount = mediaCount + extraCount
            }
            val successCount: Int = digitalVaultBackUpService.getSuccessCount()
            if ((successCount >= 0) && (successCount < totalCount)) {
                transferredCount = successCount
            }
            updateBackUpProgress()
        } else {
            log.d(logTag, "onMediaChanged() Scanning triggered")
            mediaChangeSeen = false
            if (!pendingCheck && backUpStatusCardModel.hasMediaOrDocumentSync()) {
                pendingCheck = true
                // Clears the guard so that the checkPendingItems call from onMediaRefreshed can
                // run once the scan finishes.
                checkingPendingItems.set(false)
                updateCard(BackupState.SCANNING, 0, totalCount, 0f)
                scanMedia()
            }
        }
    }

    /**
     * Contact changes trigger the same pending recount as a finished scan.
     */
    override fun onContactsChanged() {
        log.d(logTag, "onNabContactChange, ContactContentObserver")
        checkPendingItems()
    }

    override fun onMediaRefreshed(type: LatestMediaLoader.MediaType) {
        log.d(logTag, "onScanCompleted() $type")
        checkPendingItems()
    }

    /**
     * Shows IN_PROGRESS at 0.01 with the current total. Setting inProgress sends later media
     * updates down the count-refresh path.
     */
    override fun onBackUpStarted(backUpService: BackUpController) {
        log.d(logTag, "onBackUpStarted")
        updateCard(BackupState.IN_PROGRESS, 0, totalCount, 0.01f)
        inProgress = true
    }

    /**
     * Progress is derived from counts here, not from progressPercent.
     */
    override fun onBackUpProgress(
        backUpService: BackUpController,
        progressPercent: Float,
    ) {
        log.d(logTag, "onBackUpProgress")
        checkingPendingItems.set(true)
        if (!mediaChangeSeen) {
            val retryCount: Int = digitalVaultBackUpService.getRetryCount()
            if (retryCount > 0) {
                mediaCount = retryCount
                totalCount = mediaCount + extraCount
            }
            val dataClassTransferObservers =
                backUpService.getPendingItems().orEmpty()
            var lSuccessCountTemp = 0
            for (dataClassTransferObservers1: DataClassTransferObservers in dataClassTransferObservers) {
                // Sums each pending observer's retryCount, and the sum becomes the transferred
                // count when it is below the total.
                lSuccessCountTemp += dataClassTransferObservers1.retryCount
            }
            if ((lSuccessCountTemp >= 0) && (lSuccessCountTemp < totalCount)) {
                transferredCount = lSuccessCountTemp
            }
            updateBackUpProgress()
        }
    }

    /**
     * checkBackupStatus runs before the counts are zeroed, so any card update it makes
     * synchronously still sees the old counts.
     */
    override fun onBackUpCompleted(backUpService: BackUpController) {
        log.d(logTag, "onBackUpCompleted")
        inProgress = false
        checkingPendingItems.set(false)
        checkBackupStatus()
        transferredCount = 0
        totalCount = 0
    }

    override fun onBackUpFailed(
        backUpService: BackUpController,
        errorCode: Int,
    ) {
        log.d(logTag, "onBackUpFailed with error $errorCode")
        // Only the digital vault service writes status 3, a value that neither isBackupSuccessful
        // (2) nor isBackupInProgress (1) matches.
        if (backUpService is DigitalVaultBackUpService) preferencesEndPoint.putInt(
            "backup_status",
            3
        )
        inProgress = false
        checkingPendingItems.set(false)
        // The card shows READY_TO_BACKUP with the pre-failure total, and then both counts are
        // zeroed.
        updateCard(BackupState.READY_TO_BACKUP, 0, totalCount, 0f)
        transferredCount = 0
        totalCount = 0
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?,
    ) {
        // Only these keys trigger a status check. A null key matches none of them and is ignored.
        when (key) {
            "backup_status",
            "mm_backup_status",
            "contacts_backup_status",
            "data_change_type_upload_timestamp",
            "last_schedule_sync_failure_time",
            "waiting_for_wifi",
            "last_schedule_sync_sucess_time",
            "last_schedule_sync_start_time",
            "back_user",
            "update_check_status" -> {
                log.d(logTag, "onSharedPreferenceChanged $key")
                checkBackupStatus()
            }

            else -> {}
        }
    }

    /**
     * Sets only totalCount; mediaCount and extraCount are left unchanged.
     */
    fun setTotalCountTo(count: Int) {
        totalCount = count
    }

    companion object {
        private val logTag: String = BackUpStatusCardViewModel::class.java.simpleName
    }

    /**
     * Confirms a backup that was held back for cellular, starting it as manual
     * (onManualBackupStarted).
     */
    override fun onStart() {
        startBackUp(true)
    }

    /**
     * Logs only and does not change card state.
     */
    override fun onProgress(type: LatestMediaLoader.MediaType?, percent: Int) {
        log.d(logTag, "onScanError() $percent")
    }

    /**
     * Logs only; the card is unchanged.
     */
    override fun onMediaSynced(type: LatestMediaLoader.MediaType) {
        log.d(logTag, "onScanStarted() $type")
    }

    /**
     * Dismisses the cellular confirmation without starting a backup.
     */
    override fun onStop() {
        pendingState.value = false
    }

    override fun refresh() {
        inProgressState.value = false
    }

    /**
     * Handles a user cancel. The card is reset before stopBackup is called, so if a status still
     * reads 1 at that moment, updateCard ignores the READY_TO_BACKUP update.
     */
    override fun onCleanup() {
        log.d(logTag, "backUp --> Cancelled by User")
        inProgressState.value = false
        checkingPendingItems.set(false)
        updateCard(BackupState.READY_TO_BACKUP, 0, totalCount, 0f)
        backUpStatusCardModel.stopBackup()
    }

    /**
     * Returns the same AtomicBoolean used as the guard, so setting it here also unblocks
     * checkPendingItems.
     */
    fun getPendingItemsFlag(): AtomicBoolean {
        return checkingPendingItems
    }
}
