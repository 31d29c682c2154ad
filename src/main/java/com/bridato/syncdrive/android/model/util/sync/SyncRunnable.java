/*
 * Runs one backup pass. It builds the list of message types from both the user settings and the
 * configuration, marks the shared SyncState as running, resets the backup session, takes the wake
 * lock and prepares the upload manager. It then queues a repository query and, if local media is
 * enabled, waits for the first local media scan, which SyncState can cancel. Next it either
 * handles a user cancel or runs the message backup and chooses whether the media phase follows.
 * Each path ends by stopping the sync service and finishing the controller's backup.
 */
package com.bridato.syncdrive.android.model.util.sync;

import app.analytics2.ConnectivityMonitor;
import apiconfig.SncConfigManager;
import clientsync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.util.OneShotAction;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager;
import com.minonia.mobilecomponents.android.minevan.MessageType;
import app.rcs.state.RcsFeatureFlags;

import java.util.ArrayList;
import java.util.List;

final class SyncRunnable implements Runnable {
    private final SyncBackUpController syncContext;
    private final Logger logger;
    private final SyncState syncState;
    /**
     * Set when the user started the run; it makes the media phase run even when remindMeLater is
     * set.
     */
    private final boolean manualStart;
    private final SyncBackupManager syncHelper;
    private final SncConfigManager settings;
    private final TransportClient transportProvider;
    private final boolean localMediaEnabled;
    /**
     * When true, the backup state is not started and the report is not sent, but runBackUp still
     * runs.
     */
    private final boolean restoreLastFileInProgress;
    private final ConnectivityMonitor syncEvents;
    private final SyncSettingsManager preferences;
    private final RcsFeatureFlags capabilities;
    /**
     * Only checked on automatic runs, where it skips the media phase instead of starting it.
     */
    private final boolean remindMeLater;
    private final String tag = SyncRunnable.class.getSimpleName();
    private final boolean initialBackup;

    public SyncRunnable(SyncBackUpController syncContext, Logger logger, SyncState
            syncState, boolean manualStart,
                        SyncBackupManager syncHelper, SncConfigManager settings, TransportClient transportProvider,
                        boolean localMediaEnabled, boolean restoreLastFileInProgress, ConnectivityMonitor syncEvents,
                        SyncSettingsManager preferences, RcsFeatureFlags capabilities, boolean remindMeLater, boolean initialBackup) {
        this.syncContext = syncContext;
        this.logger = logger;
        this.syncState = syncState;
        this.manualStart = manualStart;
        this.syncHelper = syncHelper;
        this.settings = settings;
        this.transportProvider = transportProvider;
        this.localMediaEnabled = localMediaEnabled;
        this.restoreLastFileInProgress = restoreLastFileInProgress;
        this.syncEvents = syncEvents;
        this.preferences = preferences;
        this.capabilities = capabilities;
        this.remindMeLater = remindMeLater;
        this.initialBackup = initialBackup;
    }

    @Override
    public final void run() {
        logger.d(tag, "> run()");
        // Running is set before any setup and cleared again on both the cancel path and the backup
        // path.
        syncState.setRunning(true);
        List<MessageType> types = new ArrayList<>();
        // A type is added only when the user setting and the configuration flag are both on. For
        // example, with call logs off, messages on and RCS enabled, the list is SMS, MMS, RCS.
        if (preferences.isSettingEnabled("calllogs.sync")) {
            if (settings.isCallLogsBackupEnabled()) {
                types.add(MessageType.CALL);
            }
        }
        if (preferences.isSettingEnabled("messages.sync")) {
            if (settings.isMessagesBackupEnabled()) {
                types.add(MessageType.SMS);
                types.add(MessageType.MMS);
                if (capabilities.isRcsEnabled()) {
                    types.add(MessageType.RCS);
                }
            }
        }
        // Notifications follow manualStart or initialBackup.
        syncContext.isMessageSync = manualStart || initialBackup;
        logger.d(tag, "ServiceWorker.run(): mUseNotifications=%b (mManualStart=%b||mInitialBackup=%b), mRestoreLastFileInProgress=%b",
                syncContext.isMessageSync, manualStart, initialBackup, restoreLastFileInProgress);
        // The session is reset before the wake lock is taken and before any upload work is queued.
        syncHelper.resetBackupSession();
        syncContext.acquireWakeLock();
        UploadManager startCloudAppTransfer = transportProvider.resolveUploadManager();
        // When the progress feature is off, stored progress is cleared; otherwise the persisted
        // checksums are loaded. Both happen before the query is queued.
        if (!settings.isTransferProgressEnabled()) {
            logger.d(tag, "clearing progress db as feature flag turned off");
            startCloudAppTransfer.clearProgress();
        } else {
            startCloudAppTransfer.loadPersistedChecksums();
        }
        ItemRepositoryQuery query = new ItemRepositoryQuery();
        query.setName(settings.getRepositoryName());
        // The query is queued under the SyncService class name, together with the notification
        // choice made above.
        startCloudAppTransfer.enqueueQuery(SyncService.class.getName(), syncContext.isMessageSync, query);
        if (localMediaEnabled) {
            // The new action is stored in syncState so that SyncState.setCancelledByUser can run
            // it and end the wait early.
            OneShotAction cancellable = new OneShotAction();
            syncState.cancellable = cancellable;
            LocalMediaManager.waitForInitialScan(logger, cancellable);
        }
        logger.d(tag, "after wait!");
        // Cancellation is checked only after the wait, and the cancel path skips runBackUp
        // completely.
        if (syncState.isCancelledByUser()) {
            syncHelper.handleMediaBackupError();
            syncState.setRunning(false);
            logger.w(tag, "backup cancelled by user");
        } else {
            // The backup state is started and report(1) is sent only when at least one message
            // type was chosen and no last file is being restored.
            if (!types.isEmpty() && !restoreLastFileInProgress) {
                syncHelper.startBackupState();
                syncEvents.report(1);
            }
            // A true result means the message backup failed. runBackUp is called even when the
            // type list is empty.
            boolean messageBackupFailed = syncContext.runBackUp(types);
            syncState.setRunning(false);
            // Outcomes: failure leads to handleMediaBackupError; media sync off leads to skipped;
            // a manual start runs the second part; an automatic run with remindMeLater is skipped;
            // any other automatic run goes on to the second part.
            if (!messageBackupFailed) {
                if (preferences.hasMediaSyncEnabled()) {
                    if (!manualStart) {
                        if (remindMeLater) {
                            syncHelper.onMediaBackupSkipped();
                            logger.d(tag, "in silent mode for remind me later, do nothing");
                        } else {
                            syncContext.makeSecondPartOfSynchronization();
                            logger.d(tag, "not in silent mode, make a sync now");
                        }
                    } else {
                        syncContext.makeSecondPartOfSynchronization();
                    }
                } else {
                    logger.d(tag, "No media data types selected, skipping makeSecondPartOfSynchronization");
                    syncHelper.onMediaBackupSkipped();
                }
            } else {
                syncHelper.handleMediaBackupError();
                logger.w(tag, "message backup exception thrown, skip all media backup!");
            }
        }
        // These two calls run after every branch, including cancellation, so the service always
        // stops and the controller's backup is always finished.
        syncHelper.stopSyncService();
        syncContext.finishBackUp();
        logger.d(tag, "< run()");
    }
}
