/*
 * Mirrors a backup card view model's status into display state for the home-screen backup card and
 * forwards user actions to it. At construction it reads the card state's current value, then
 * launches a coroutine that collects further values. Each value passes through updateProperties,
 * which derives color, icon, title text and button label from the backup state. Lifecycle calls,
 * refresh and capability clicks go to the card view model or the top-bar handler, and onCleanup
 * cancels the job that runs the collection.
 */
package com.minonia.android.features.backup.model

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import backupstatus.BackupStatus
import app.capability.Capability
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.BackupState
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.viewmodel.BackUpStatusCardViewModel
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.viewmodel.BackupStatusActions
import com.minonia.android.features.uxrefreshia.lorsavex.topbaractions.TopBarActionClickHandler
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.components.backup.BackUpStatusDescriptionView
import com.minonia.mobilecomponents.android.common.ux.components.backup.BackUpStatusProfileView
import com.minonia.pcloud.android.syncdrive.R
import app.concurrency.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.state.ObservableState
import kotlin.coroutines.CoroutineContext

class BackUpStatusViewModelImpl constructor(
    private val log: Logger,
    private val resources: Resources,
    private val topBarActionHandler: TopBarActionClickHandler,
    private val backUpStatusCardViewModel: BackUpStatusCardViewModel,
    contextPool: DispatcherProvider
) : ObservableState(), BackupStatusActions, CoroutineScope {

    /**
     * Each flag is set from the single backup state, so at most one of the four is true, and the
     * visible value is true only while scanning. lastState still holds the previous call's state
     * here and is replaced only at the end.
     */
    fun updateProperties(backupStatus: BackupStatus) {
        val backupState = backupStatus.backupState
        log.d(TAG, "updateProperties(), backupState: %s", backupState)
        isNothingSelected = backupState == BackupState.NOTHING_SELECTED
        visible.value = backupState == BackupState.SCANNING
        isCompleted = backupState == BackupState.COMPLETE
        isBacking = backupState == BackupState.IN_PROGRESS
        isWaiting = backupState == BackupState.READY_TO_BACKUP

        // Scanning that follows a completed backup keeps the complete color and icon: COMPLETE
        // then SCANNING stays complete. The first SCANNING after construction has a null lastState
        // and falls to pending.
        val isScanningAfterCompleted =
            visible.value && lastState == BackupState.COMPLETE
        // Holds a color resource id, and any state not matched here, including READY_TO_BACKUP and
        // plain SCANNING, gets the pending color.
        selectedIndex.value = when {
            isCompleted || isScanningAfterCompleted -> R.color.backup_status_complete
            isNothingSelected -> R.color.backup_status_waiting
            isBacking -> R.color.backup_status_progress
            else -> R.color.backup_status_pending
        }

        // Holds the overlay drawable id, chosen with the same precedence as the color above.
        count.value = when {
            isCompleted || isScanningAfterCompleted -> {
                log.d(
                    TAG,
                    "getStatusOverlayIconValue() - completed, isScanningAfterCompleted: %b",
                    isScanningAfterCompleted
                )
                R.drawable.asset_backup_status_complete
            }

            isNothingSelected -> {
                log.d(TAG, "getStatusOverlayIconValue() - isNothingSelected")
                R.drawable.asset_backup_status_waiting
            }

            isBacking -> {
                log.d(TAG, "getStatusOverlayIconValue() - backing up")
                R.drawable.asset_backup_status_progress
            }

            else -> {
                log.d(TAG, "getStatusOverlayIconValue() - waiting")
                R.drawable.asset_backup_status_pending
            }
        }

        text.value = when {
            isNothingSelected -> {
                resources.getString(R.string.backup_status_nothing_selected)
            }

            isBacking || isWaiting -> {
                // Backing shows what is left and waiting shows the full total. With total 10 and
                // progress 4 this gives 6 remaining items while in progress, or 10 pending items
                // when ready to back up.
                val pendingBackup =
                    if (isBacking) backupStatus.totalCount - backupStatus.progressCount else backupStatus.totalCount
                // A count of zero or below, such as progress equal to total, uses the no-pending
                // string instead of a plural.
                if (pendingBackup > 0) {
                    log.d(
                        TAG,
                        "getTitleTextValue(), progressCount: %d, totalCount: %d, pendingCount: %d",
                        backupStatus.progressCount,
                        backupStatus.totalCount,
                        pendingBackup
                    )
                    if (isBacking) {
                        resources.getQuantityString(
                            R.plurals.remaining_items,
                            pendingBackup,
                            pendingBackup
                        )
                    } else {
                        resources.getQuantityString(
                            R.plurals.pending_items,
                            pendingBackup,
                            pendingBackup
                        )
                    }
                } else {
                    resources.getString(R.string.backup_status_in_progress_no_pending)
                }
            }

            else -> {
                // Complete, scanning and any other state show the last backup time, using the
                // never string when the elapsed time is empty.
                resources.getString(
                    R.string.backup_status_last_backup,
                    backupStatus.lastBackupElapsetTime.ifEmpty { resources.getString(R.string.backup_status_never) })
            }
        }

        // The label is settings when nothing is selected, cancel while backing up, and back-up-now
        // otherwise.
        label.value = when {
            isNothingSelected -> resources.getString(R.string.backup_settings_button)
            isBacking -> resources.getString(R.string.backup_status_cancel_button)
            else -> resources.getString(R.string.backup_status_backup_now_button)
        }

        // Stored last so the next call can detect scanning after completion.
        lastState = backupState
    }

    private var isNothingSelected: Boolean = false
    private var isCompleted: Boolean = false
    private var isBacking: Boolean = false
    private var isWaiting: Boolean = false
    private var lastState: BackupState? = null

    private val dispatcher: CoroutineDispatcher
    private val backUpDialogVisible: MutableState<Boolean>
    private val dialogCancelVisible: MutableState<Boolean>
    private val job = Job()

    /**
     * Built on each access from the default dispatcher and the job, so coroutines launched here
     * run on that dispatcher and end when the job is cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher + job

    init {
        // Must be assigned before launch, because launch reads coroutineContext, which reads
        // dispatcher.
        dispatcher = contextPool.defaultDispatcher
        val cardState = backUpStatusCardViewModel.cardState
        // Fills the display state synchronously before the coroutine starts collecting.
        updateProperties(cardState.value)
        launch {
            cardState.collect {
                updateProperties(it)
            }
        }
        // The card view model's states are cast to MutableState and exposed unchanged through
        // showBackupStatus and backupInProgress. The cast throws if they are another type.
        backUpDialogVisible = backUpStatusCardViewModel.showBackupStatus as MutableState<Boolean>
        dialogCancelVisible = backUpStatusCardViewModel.backupInProgress as MutableState<Boolean>
    }

    /**
     * Capabilities of any other type are ignored.
     */
    override fun bind(item: Capability) {
        when (item) {
            is BackUpStatusProfileView -> {
                topBarActionHandler.handleCapabilityClick(item)
            }

            is BackUpStatusDescriptionView -> {
                backUpStatusCardViewModel.handleCardAction()
            }
        }
    }

    override fun onStart() {
        backUpStatusCardViewModel.startBackUp(true)
    }

    override fun onStop() {
        backUpStatusCardViewModel.onStop()
    }

    override val showBackupStatus: MutableState<Boolean>
        get() = backUpDialogVisible

    override val backupInProgress: MutableState<Boolean>
        get() = dialogCancelVisible

    override fun refresh() {
        backUpStatusCardViewModel.refresh()
    }

    override fun onCleanup() {
        // Cancelling the job ends the cardState collection before the card view model cleans up.
        job.cancel()
        backUpStatusCardViewModel.onCleanup()
    }

    private companion object {
        private const val TAG: String = "BackUpStatusViewModelImpl"
    }
}
