package app.autorestore

import android.annotation.SuppressLint
import android.content.Context
import app.notification.NotificationFacade
import app.restore.scan.RestoreRangeBuilder
import apiconfig.FeatureChecker
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder
import com.bridato.syncdrive.android.model.util.MessageLooperThread
import com.bridato.syncdrive.android.model.util.AppPreferences
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager
import com.minonia.android.features.restore.RestoreScannerManager
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.restore.RestoreTask
import com.minonia.mobilecomponents.android.restore.RestoreTaskFactory
import javax.inject.Provider

/**
 * Notification ids. reset cancels only NOTIFY_ID.
 */
private const val NOTIFY_ID = 0x643600;
private const val NOTIFY_RESTORE_EXECUTION_ID = 0x643601;
private const val NOTIFY_RESTORE_PAUSED_ID = 0x643602;
private const val NOTIFY_RESTORE_COMPLETE_ID = 0x643603;

/**
 * Controls the auto restore of contacts, messages and call logs.
 *
 */
@SuppressLint("WrongConstant")
class AutoRestoreService(
    private val log: Logger,
    private val context: Context,
    private val featureManagerProvider: Provider<FeatureChecker>,
    private val preferenceManager: AppPreferences,
    private val notificationManager: NotificationFacade,
    private val nabUtil: NabUtil,
    private val downloadDescriptionItemHolder: DownloadDescriptionItemHolder,
    private val messageLooperThread: MessageLooperThread,
    private val restoreScannerManager: RestoreScannerManager,
    private val syncUtils: SyncBackupManager,
    private val restoreTaskFactory: RestoreTaskFactory
)
{
    private var listener: AutoRestoreListener? = null
    private var contentRestoreCallback: ContentRestoreCallback? = null
    var autoRestoreInfo: RestoreRangeBuilder? = null
    private var messagesEnabled = false
    private var callLogsEnabled = false
    private var wifiOnly = false
    private var autoRestoreState = 0
    private var contactsRestoreCount = 0
    private var contactsAutoRestoreState = 0
    private var messagesAutoRestoreState = 0
    private var callLogsAutoRestoreState = 0

    /**
     * Reloads the persisted states so a new instance carries on from the last saved status. The
     * defaults apply when no preference is stored.
     */
    init {
        autoRestoreState =
            preferenceManager.getIntPreference(PREF_AUTO_RESTORE_STATE, STATE_NONE)
        contactsRestoreCount =
            preferenceManager.getIntPreference(PREF_CONTACTS_RESTORE_COUNT, 0)
        contactsAutoRestoreState =
            preferenceManager.getIntPreference(PREF_CONTACTS_AUTO_RESTORE_STATE, STATE_NONE)
        messagesAutoRestoreState =
            preferenceManager.getIntPreference(PREF_MESSAGES_AUTO_RESTORE_STATE, STATE_NONE)
        callLogsAutoRestoreState =
            preferenceManager.getIntPreference(PREF_CALL_LOGS_AUTO_RESTORE_STATE, STATE_NONE)
    }

    /**
     * Returns `true` if CallLogs is ready to restore.
     */
    private fun canRestoreCallLogs(): Boolean {
        // Allowed while the call-log state is below STATE_FINISHED, that is NONE, STARTED or
        // PAUSED. The counters must also report at least one call.
        return featureManagerProvider.get().isAutoRestoreCallLogsEnabled &&
                STATE_FINISHED > callLogsAutoRestoreState &&
                null != autoRestoreInfo &&
                null != autoRestoreInfo!!.counters &&
                autoRestoreInfo!!.counters!!.getCall() > 0;
    }

    /**
     * Returns `true` if contacts is ready to restore.
     */
    private fun canRestoreContacts(): Boolean {
        return featureManagerProvider.get().isAutoRestoreContactsEnabled &&
                STATE_FINISHED > contactsAutoRestoreState &&
                syncUtils.isContactBackupSupported &&
                contactsRestoreCount > 0;
    }

    /**
     * Returns `true` if messages is ready to restore.
     */
    private fun canRestoreMessages(): Boolean {
        // Needs a nonzero total, plus either a selection or a selected range whose total size is
        // above zero.
        return featureManagerProvider.get().isAutoRestoreMessagesEnabled &&
                STATE_FINISHED > messagesAutoRestoreState &&
                autoRestoreInfo != null &&
                autoRestoreInfo!!.totalCount > 0 &&
                (autoRestoreInfo!!.hasSelection() ||
                        null != autoRestoreInfo!!.selectedRange && 0L < autoRestoreInfo!!.selectedRange!!.getTotalSize());
    }

    /**
     * Cancels current restore session.
     */
    fun cancelRestore() {
        // The scanner is cancelled only while no restore info has been set.
        if (null == autoRestoreInfo) {
            restoreScannerManager.cancel();
        }
        // 2 is STATE_STARTED. The looper thread receives the message only when messages or call
        // logs are running.
        if (2 == messagesAutoRestoreState || 2 == callLogsAutoRestoreState) {
            messageLooperThread.getHandler()
                .sendEmptyMessage(3);
        }
        // The cancel is flagged as user-initiated before the backup is stopped.
        if (STATE_STARTED == contactsAutoRestoreState) {
            nabUtil.setCancelledByUser(true);
            syncUtils.stopBackup(false);
        }
    }

    fun getStateForType(type: Int): Int {
        when (type)
        {
            TYPE_CONTACTS -> return contactsAutoRestoreState
            TYPE_MESSAGES -> return messagesAutoRestoreState
            TYPE_CALL_LOGS -> return callLogsAutoRestoreState
            else -> return STATE_NONE;
        }
    }

    /**
     * Gets the number of contacts which are ready to restore.
     */
    fun getContactsRestoreCount(): Int {
        return contactsRestoreCount;
    }

    /**
     * Returns `true` if auto restore has been enabled.
     */
    fun isAutoRestoreEnabled(): Boolean {
        // Enabled only while the overall state is strictly between STATE_NONE and STATE_FINISHED,
        // so STARTED or PAUSED among the defined states.
        return featureManagerProvider.get()
            .isAutoRestoreEnabled && autoRestoreState > STATE_NONE && STATE_FINISHED > autoRestoreState;
    }

    fun canRestoreType(type: Int): Boolean {
        when (type) {
            TYPE_CONTACTS -> return canRestoreContacts()
            TYPE_MESSAGES-> return canRestoreMessages();
            TYPE_CALL_LOGS -> return canRestoreCallLogs();
            else -> return false
        }
    }

    /**
     * Returns `true` if contacts restore has been finished.
     */
    fun isContactsRestored(): Boolean {
        return STATE_FINISHED == contactsAutoRestoreState;
    }

    /**
     * Returns `true` once the restore content check (the scan) has delivered its result, that is
     * once [autoRestoreInfo] is set; `false` while it runs or when none was made.
     */
    fun isContentCheckCompleted(): Boolean {
        return autoRestoreInfo != null;
    }

    /**
     * Returns `true` if the restore info reports a partial restore or pending items.
     */
    fun hasRestorableContent(): Boolean {
        return autoRestoreInfo != null && (autoRestoreInfo!!.isPartialRestore || autoRestoreInfo!!.hasPendingItems());
    }

    /**
     * Clears the stored per-type states and the contacts count, but not PREF_AUTO_RESTORE_STATE.
     * The in-memory fields keep their values until the next instance loads them.
     */
    fun reset() {
        preferenceManager.removePreference(PREF_CONTACTS_RESTORE_COUNT);
        preferenceManager.removePreference(PREF_CONTACTS_AUTO_RESTORE_STATE);
        preferenceManager.removePreference(PREF_MESSAGES_AUTO_RESTORE_STATE);
        preferenceManager.removePreference(PREF_CALL_LOGS_AUTO_RESTORE_STATE);
        // Passing null still creates and registers the content callback if none exists yet.
        setListener(null);
        autoRestoreInfo = null;
        notificationManager.cancelNotification(NOTIFY_ID);
    }

    /**
     * Sets the current state of auto restore, such as [STATE_NONE], [STATE_STARTED], [STATE_FINISHED] or [STATE_CANCELLED].
     *
     * @param state The auto restore state.
     */
    fun setAutoRestoreState(state: Int) {
        log.d(TAG, "setAutoRestoreState " + state);
        autoRestoreState = state;
        preferenceManager.saveInt(PREF_AUTO_RESTORE_STATE, state);
    }

    /**
     * Sets the auto restore [AutoRestoreListener] which will be notified about restore status
     * changes. Can be unset if the listener is null.
     *
     * @param listener The [AutoRestoreListener] to be set or `null` to unset.
     */
    fun setListener(listener: AutoRestoreListener?) {
        this.listener = listener;
        // The callback is created and registered with the holder only once. Later calls only swap
        // the listener.
        if (null == contentRestoreCallback) {
            contentRestoreCallback = ContentRestoreCallback(log, downloadDescriptionItemHolder, this)
            downloadDescriptionItemHolder.setListener(contentRestoreCallback);
        }
    }

    /**
     * Sets the number of contacts which can be restored.
     *
     * @param count The contacts count to be restored.
     */
    fun setContactsRestoreCount(count: Int) {
        contactsRestoreCount = count;
        preferenceManager.saveInt(PREF_CONTACTS_RESTORE_COUNT, count);
    }

    /**
     * Starts auto restore process.
     *
     * @param messages `true` if messages restore is enabled.
     * @param callLogs `true` if call log restore is enabled.
     * @param wifi `true` if restore will be performed over Wi-Fi only.
     */
    fun startAutoRestore(messages: Boolean, callLogs: Boolean, wifi: Boolean) {
        log.d(
            TAG, "startAutoRestore" +
                    " fromHux: " + false +
                    ", contactsRestoreEnabled: " + true +
                    ", messagesRestoreEnabled: " + messages +
                    " callsRestoreEnabled: " + callLogs +
                    ", wifiOnly: " + wifi
        );
        // Must come first. updateRestoreStatus drops every update unless isAutoRestoreEnabled
        // holds.
        setAutoRestoreState(AutoRestoreService.STATE_STARTED);
        notificationManager.showNotification(NOTIFY_RESTORE_EXECUTION_ID);

        messagesEnabled = messages;
        callLogsEnabled = callLogs;
        wifiOnly = wifi;

        log.d(TAG, "ContactsAutoRestore is Started");
        // When contacts cannot be restored, they are marked FINISHED or CANCELLED. Either state
        // still starts the content stage in updateContactsStatus.
        if (canRestoreContacts()) {
            updateContactsStatus(AutoRestoreService.STATE_STARTED);
            syncUtils.startBackupWithFlags(context, 264)
        } else {
            updateContactsStatus(
                if (STATE_FINISHED == contactsAutoRestoreState) STATE_FINISHED else STATE_CANCELLED
            );
        }
    }

    /**
     * Updates the restore status and notifies the current listener.
     *
     * @param type The restore type.
     * @param status The current status to be set.
     * @param progress The current progress to be set.
     */
    @SuppressLint("SwitchIntDef")
    @Synchronized
    fun updateRestoreStatus(type: Int, status: Int, progress: Int) {
        // Updates that arrive while auto restore is not enabled are dropped, and the listener is
        // not told.
        if (!isAutoRestoreEnabled()) {
            return;
        }
        var progress = progress
        var status = status;
        when (status) {
            STATE_STARTED -> notificationManager.showNotification(NOTIFY_RESTORE_EXECUTION_ID);
            STATE_PAUSED -> notificationManager.showNotification(NOTIFY_RESTORE_PAUSED_ID);
            // Terminal statuses force progress to 100. A type already in a terminal state keeps
            // it. Example: messages at FINISHED (4) receiving CANCELLED (5) stays 4, and messages
            // at CANCELLED (5) receiving FINISHED stays 5.
            STATE_FINISHED, STATE_CANCELLED, STATE_FAIL, STATE_UNKNOWN -> {
                val state = getStateForType(type);
                progress = 100;
                if (STATE_FINISHED <= state) {
                    status = state;
                }
            }
            else -> {}
        }
        log.d(
            TAG,
            "onAutoRestoreStatusChanged($type, $status, $progress)"
        )
        when (type) {
            TYPE_CONTACTS -> {
                // Persisted so that a new instance restores this state in init.
                contactsAutoRestoreState = status;
                preferenceManager.saveInt(PREF_CONTACTS_AUTO_RESTORE_STATE, status);
            }
            TYPE_MESSAGES-> {
                messagesAutoRestoreState = status;
                preferenceManager.saveInt(PREF_MESSAGES_AUTO_RESTORE_STATE, status);
            }
            TYPE_CALL_LOGS -> {
                callLogsAutoRestoreState = status;
                preferenceManager.saveInt(PREF_CALL_LOGS_AUTO_RESTORE_STATE, status);
            }
            else -> {}
        }
        // Shown on every update while all three types are at or above STATE_FINISHED, not only on
        // the first such update.
        if (STATE_FINISHED <= contactsAutoRestoreState &&
            STATE_FINISHED <= messagesAutoRestoreState &&
            STATE_FINISHED <= callLogsAutoRestoreState
        ) {
            notificationManager.showNotification(NOTIFY_RESTORE_COMPLETE_ID);
        }
        if (null != listener) {
            listener!!.onAutoRestoreStatusChanged(type, status, progress);
        }
    }

    /**
     * Updates the status of the contacts restore and triggers content restore.
     *
     * @param status The current contacts restore status.
     */
    fun updateContactsStatus(status: Int) {
        log.d(
            TAG, "updateContactsAutoRestoreStatus" +
                    ", autoRestoreState = " + status +
                    ", isContactsOnlyRestore = " + false
        );
        updateRestoreStatus(TYPE_CONTACTS, status, 0);
        // Content restore begins only once contacts reach a terminal state. Any type that is
        // disabled or not eligible is marked CANCELLED first.
        if (isAutoRestoreEnabled() && status >= STATE_FINISHED) {
            val canRestoreMessages = messagesEnabled && canRestoreMessages();
            val canRestoreCalls = callLogsEnabled && canRestoreCallLogs();
            if (!canRestoreMessages) {
                log.d(TAG, "MessagesAutoRestore is skipped");
                updateContentStatus(RestoreTask.RestoreType.MSG, STATE_CANCELLED, 100);
            }
            if (!canRestoreCalls) {
                log.d(TAG, "CallLogsAutoRestore is skipped");
                updateContentStatus(RestoreTask.RestoreType.CALL_LOGS, STATE_CANCELLED, 100);
            }
            if (canRestoreMessages || canRestoreCalls) {
                // No new task is created once the holder reports that it has finished.
                if (!downloadDescriptionItemHolder.isFinished) {

                    val itemsToRestore = ArrayList<DescriptionItem>()
                    val counters = if (autoRestoreInfo != null) autoRestoreInfo!!.counters else null
                    val selectedRange =
                        if (autoRestoreInfo != null) autoRestoreInfo!!.selectedRange else null
                    val task = restoreTaskFactory.create(
                        itemsToRestore,
                        counters,
                        canRestoreMessages,
                        canRestoreCalls,
                        wifiOnly,
                        selectedRange
                    )

                    task.execute();

                    log.d(TAG, "ContentAutoRestore is started");
                }
            } else {
                // With neither type eligible, onCancelled reports FINISHED for both. Because both
                // were just set to CANCELLED, the terminal-state rule keeps them at 5.
                contentRestoreCallback?.onCancelled()
            }
        }
    }

    /**
     * Updates the status and progress of the content restore of specific type.
     *
     * @param restoreType The restore type which has to be updated.
     * @param status The current status to be set.
     * @param progress The current progress to be set.
     */
    fun updateContentStatus(restoreType: RestoreTask.RestoreType, status: Int, progress: Int) {
        log.d(
            TAG,
            "updateContentAutoRestoreStatus" +
                    " ,  restoreType = " +
                    restoreType +
                    " , autoRestoreState = " +
                    status
        );
        val type: Int;
        // Only MSG and CALL_LOGS map to a type. Any other restore type is ignored.
        if (RestoreTask.RestoreType.MSG == restoreType) {
            type = TYPE_MESSAGES;
        } else {
            if (RestoreTask.RestoreType.CALL_LOGS != restoreType) {
                return;
            }
            type = TYPE_CALL_LOGS;
        }
        updateRestoreStatus(type, status, progress);
    }

    /**
     * Callback for update content restore status.
     */
    class ContentRestoreCallback(
        private val log: Logger,
        private val downloadDescriptionItemHolder: DownloadDescriptionItemHolder,
        private val autoRestoreService : AutoRestoreService) : DownloadDescriptionItemHolder.DownloadListener
    {
        override fun onCancelled() {
            log.d(TAG, "ContentAutoRestore is Finished");
            // Reports FINISHED for both types. A type already in a terminal state keeps that
            // state. The callback then unregisters itself from the holder.
            autoRestoreService.updateContentStatus(
                RestoreTask.RestoreType.MSG,
                STATE_FINISHED,
                100
            );
            autoRestoreService.updateContentStatus(
                RestoreTask.RestoreType.CALL_LOGS,
                STATE_FINISHED,
                100
            );
            downloadDescriptionItemHolder.setListener(null);
        }

        override fun onFinished() {
        }

    }

    companion object {
        private const val TAG = "AutoRestoreService"

        private const val PREF_AUTO_RESTORE_STATE = "auto_restore_state_shared_preference"
        private const val PREF_CONTACTS_RESTORE_COUNT = "contacts_restore_count_shared_preference"
        private const val PREF_CONTACTS_AUTO_RESTORE_STATE = "contacts_auto_restore_state_shared_preference"
        private const val PREF_MESSAGES_AUTO_RESTORE_STATE = "messages_auto_restore_state_shared_preference"
        private const val PREF_CALL_LOGS_AUTO_RESTORE_STATE = "call_logs_auto_restore_state_shared_preference"

        const val TYPE_CONTACTS = 0
        const val TYPE_MESSAGES = 1
        const val TYPE_CALL_LOGS = 2

        /**
         * The order of these values matters. Every value at or above STATE_FINISHED is terminal,
         * and the comparisons throughout this class depend on that ordering.
         */
        const val STATE_NONE = 0
        const val STATE_STARTED = 2
        const val STATE_PAUSED = 3
        const val STATE_FINISHED = 4
        const val STATE_CANCELLED = 5
        const val STATE_FAIL = 6
        const val STATE_UNKNOWN = 7
    }
}
