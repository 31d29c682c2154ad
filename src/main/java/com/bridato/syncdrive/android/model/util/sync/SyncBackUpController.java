/*
 * Coordinates one backup run of call logs, messages and media files, and reports how it ends.
 * startBackUp reads bit flags from the intent's BackupSession, decides whether to start, and
 * launches a SyncRunnable on a new thread with a snapshot of those flags. runBackUp starts the
 * message and call-log back-up through a MessagesService, then scans media in makeSyncNow. Media
 * work passes through shared fields in order: makeSyncNow fills syncList,
 * makeSecondPartOfSynchronization prunes and sorts it into actionBundle, and finishBackUp hands
 * that bundle to an upload action and releases the wake lock. The class also listens to the
 * MessagesService it creates, and completeSync records the message result once per run.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.actions.UploadFileAction;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.DescriptionItemStore;
import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.mobilecomponents.android.minevan.MessageType;
import com.minonia.mobilecomponents.android.minevan.MessagesService;
import com.minonia.mobilecomponents.android.minevan.MessagesServiceFactory;
import com.minonia.mobilecomponents.android.minevan.exception.AuthNotReadyException;
import com.minonia.mobilecomponents.android.minevan.exception.MessageException;
import com.minonia.mobilecomponents.android.minevan.exception.NetworkNotAllowedException;
import com.minonia.mobilecomponents.android.minevan.exception.NotEnoughSpaceException;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import app.analytics2.ConnectivityMonitor;
import apiconfig.SncConfigManager;
import auth2.AuthSession;
import app.backup2.BackUpController;
import app.backup2.BackUpListener;
import clientsync.AttributeRecorder;
import clientsync.SyncSettingsManager;
import app.cloud.items.CloudItem;
import javax.inject.Provider;
import media.query.MediaItemQuery;
import app.cylavik.MineVanService;
import app.notification.NabSyncNotificationCallback;
import permission.PermissionGroups;
import permission.PermissionManager;
import preferences.PreferenceStore;
import app.query2.FileController;
import app.rcs.state.RcsFeatureFlags;
import app.search.session.SearchSession;
import app.backup.sync.BackupSession;
import app.transfer.DataClassTransferObservers;
import upload.UploadActionFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadFactory;

/**
 * syncMessages2 registers this controller as a listener on the MessagesService it creates. The
 * casts to MessagesService in the callbacks below rely on the sender being that service.
 */
public final class SyncBackUpController implements BackUpListener {
    private final TransportClient syncManager;
    private final DigitalVaultBackUpService backUpService;
    private final PreferenceStore preferences;
    private final SncConfigManager configuration;
    private final AuthSession authSession;
    private final SyncBackupManager syncBackupManager;
    private final DescriptionItemStore descriptionItemStore;
    private final StorageHandler storageHandler;
    private final MediaItemQuery fileResolver;
    private final FileController sizeFilter;
    private final ThreadFactory threadFactory;
    private final NabSyncNotificationCallback uiCallback;
    private final SyncSettingsManager dataTypeSettings;
    private final Logger logger;
    private final SyncState progressState;
    private final PowerManager powerManager;
    private final FileUtils2 messageHandler;
    private final ConnectivityMonitor progressTracker;
    private final RcsFeatureFlags rcsChecker;
    private final UploadActionFactory uploadActionFactory;
    private final AttributeRecorder notificationManager;
    private final AssetScannerSdkManager assetScanner;
    private final MessagesServiceFactory messagesServiceFactory;
    private final MineVanService backUpSettings;
    private final BackUpSkipAnalyticsProvider analyticsProvider;
    private final Provider<PermissionManager> permissionProvider;
    private final SearchSession searchSession;
    private final SncConfigRequest configRequest;
    private final BackUpListener backUpListener;
    private final Context context;
    private final FileSizeComparator itemComparator;

    /**
     * Set only when startBackUp actually starts a run. It is completed by the failure callback, by
     * finishBackUp, or later through the SyncStateListener handed to the upload action.
     * finishBackUp sets it back to null.
     */
    protected BackupSession backUpSession;
    /**
     * Built by makeSecondPartOfSynchronization when filtered media items remain. finishBackUp
     * reads it and clears it once the upload action is performed; while it is null, finishBackUp
     * only completes the session.
     */
    protected Bundle actionBundle;
    /**
     * Filled by makeSyncNow from the marked scan result, shrunk in place by
     * makeSecondPartOfSynchronization, and set to null by finishBackUp. A null or empty value
     * means there is no media to upload.
     */
    private List<DescriptionItem> syncList;
    /**
     * Null until initializeBackUp creates it; a new lock is made on each call. Acquiring and
     * releasing go through syncBackupManager.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Created in syncMessages2 only when call logs or messages are to be exported. Both terminal
     * callbacks detach this controller from it.
     */
    private MessagesService messagesService;
    /**
     * Bit 2 of the session flags. It lets uploads and message sync use mobile data, and it decides
     * the notification setting and the upload destination path.
     */
    protected boolean mobileAllowed;
    /**
     * Bit 16 of the session flags. When set, runBackUp skips message sync, and finishBackUp passes
     * the value to the upload action as "restore_last_fp".
     */
    protected boolean restoreLastFingerprint;
    Thread syncThread;
    boolean autoStart;
    boolean manualStart;
    boolean isWifiOn;
    boolean silentMode;
    private boolean fullSync;
    /**
     * Set on every abort path (missing storage, no media types, network or failure codes 302/306).
     * makeSecondPartOfSynchronization and onBackUpFailed read it to hold back further empty-list
     * or message notices.
     */
    private boolean backUpAborted;
    /**
     * Gates every call into uiCallback. When it is false, status codes and message updates are not
     * reported to the UI.
     */
    public boolean isMessageSync;
    /**
     * Makes completeSync run at most once per message run. syncMessages2 sets it back to false
     * just before starting the service.
     */
    public boolean syncFinished;

    /**
     * Only stores the collaborators; no work is done until initializeBackUp or startBackUp is
     * called.
     */
    public SyncBackUpController(final TransportClient transportClient,
                          final DigitalVaultBackUpService backUpService,
                          final PreferenceStore preferenceStore,
                          final SncConfigManager configManager,
                          final AuthSession authSession,
                          final SyncBackupManager backUpManager,
                          final DescriptionItemStore descriptionItemStore,
                          final StorageHandler storageHandler,
                          final MediaItemQuery fileResolver,
                          final FileController sizeFilter,
                          final ThreadFactory threadFactory,
                          final NabSyncNotificationCallback notificationCallback,
                          final SyncSettingsManager dataTypeSwitcher,
                          final Logger logger,
                          final SyncState backupProgress,
                          final PowerManager powerManager,
                          final FileUtils2 handler,
                          final ConnectivityMonitor progressTracker,
                          final RcsFeatureFlags rcsChecker,
                          final UploadActionFactory uploadActionFactory,
                          final AttributeRecorder attrRecorder,
                          final AssetScannerSdkManager assetScannerSdkManager,
                          final MessagesServiceFactory messagesServiceFactory,
                          final MineVanService backUpSettings,
                          final BackUpSkipAnalyticsProvider analyticsProvider,
                          final Provider<PermissionManager> permissionManagerProvider,
                          final SearchSession searchSession,
                          final SncConfigRequest configRequest,
                          final BackUpListener backUpListener,
                          final Context ctx,
                          final FileSizeComparator itemSizeComparator) {
        syncManager = transportClient;
        this.backUpService = backUpService;
        preferences = preferenceStore;
        configuration = configManager;
        this.authSession = authSession;
        syncBackupManager = backUpManager;
        this.descriptionItemStore = descriptionItemStore;
        this.storageHandler = storageHandler;
        this.fileResolver = fileResolver;
        this.sizeFilter = sizeFilter;
        this.threadFactory = threadFactory;
        uiCallback = notificationCallback;
        dataTypeSettings = dataTypeSwitcher;
        this.logger = logger;
        progressState = backupProgress;
        this.powerManager = powerManager;
        messageHandler = handler;
        this.progressTracker = progressTracker;
        this.rcsChecker = rcsChecker;
        this.uploadActionFactory = uploadActionFactory;
        notificationManager = attrRecorder;
        assetScanner = assetScannerSdkManager;
        this.messagesServiceFactory = messagesServiceFactory;
        this.backUpSettings = backUpSettings;
        this.analyticsProvider = analyticsProvider;
        permissionProvider = permissionManagerProvider;
        this.searchSession = searchSession;
        this.configRequest = configRequest;
        this.backUpListener = backUpListener;
        context = ctx;
        itemComparator = itemSizeComparator;
    }

    /**
     * Reports the message types being synced to the UI, and only for a message sync. The sender is
     * cast to MessagesService so that its pending items can be read.
     */
    @Override
    public final void onBackUpStarted(BackUpController backUpController) {
        if (isMessageSync) {
            logger.d("a", "onBackUpStarted");
            uiCallback.onMessagesSynced(getMessageTypes((MessagesService) backUpController));
        }
    }

    @Override
    public final void onBackUpProgress(BackUpController backUpController, float progress) {
        logger.d("a", "onBackUpProgress");
    }

    /**
     * Stamps the last-sync time for call logs and for messages only when that data class is
     * enabled both in the local settings and in the configuration, and the finished run holds at
     * least one item of it. It then records success once and detaches from the service.
     */
    @Override
    public final void onBackUpCompleted(BackUpController backUpController) {
        logger.d("a", "onBackUpCompleted");
        // i and i2 are 0/1 switches for call logs and messages. For example, with "calllogs.sync"
        // on but calls disabled in the configuration, i is 0 and the call-log time stays
        // unchanged.
        int i = dataTypeSettings.isSettingEnabled("calllogs.sync") &&
                configuration.isCallsEnabled() ? 1 : 0;
        int i2 = dataTypeSettings.isSettingEnabled("messages.sync") &&
                configuration.isMessagesEnabled() ? 1 : 0;
        long currentTimeMillis = System.currentTimeMillis();
        // Type 1 matches the call-log tag that syncMessages2 writes and type 8 matches the
        // messages tag. An item tagged 9 matches neither here, so a combined run stamps neither
        // key.
        if (i != 0 &&
                getCountByType(backUpController, 1L) > 0) {
            preferences.putLong("call_logs_last_sync_key", currentTimeMillis);
        }
        if (i2 != 0 &&
                getCountByType(backUpController, 8L) > 0) {
            preferences.putLong("message_last_sync_key", currentTimeMillis);
        }
        if (isMessageSync) {
            uiCallback.onMessagesReceived(getMessageTypes((MessagesService) backUpController));
        }
        completeSync(true);
        if (messagesService != null) {
            messagesService.removeListener(this);
        }
    }

    /**
     * Codes 306 and 302 mark the run as aborted and store status 3. Any other code records a
     * failed completion and refreshes the message UI. The session is completed first in every
     * case.
     */
    @Override
    public final void onBackUpFailed(BackUpController backUpController, int errorCode) {
        logger.d("a", "onBackUpFailed");
        if (backUpSession != null) {
            backUpSession.complete();
        }
        // 306 always sends its status code. 302 sends one only when some sync is enabled, choosing
        // between two codes by autoStart.
        if (306 == errorCode) {
            backUpAborted = true;
            preferences.putInt("mm_backup_status", 3);
            notifyStatus(6558035);
        } else if (302 == errorCode) {
            backUpAborted = true;
            preferences.putInt("mm_backup_status", 3);
            if (syncBackupManager.isAnySyncEnabled()) {
                notifyStatus(autoStart ? 6558042 : 6558033);
            }
        } else {
            completeSync(false);
            // The message list is refreshed only if no earlier step already aborted the run.
            if (isMessageSync && !backUpAborted) {
                uiCallback.onMessagesUpdated(getMessageTypes((MessagesService) backUpController));
            }
        }
        if (messagesService != null) {
            messagesService.removeListener(this);
        }
    }

    /**
     * Returns the item count of the last pending item whose getTimeoutMillis equals id, or 0 when
     * none match. For example, items with (1, 5) and (8, 3) give 5 for id 1, 3 for id 8 and 0 for
     * id 9.
     */
    final int getCountByType(final BackUpController backUpController, final long id) {
        int count = 0;

        for (DataClassTransferObservers item : backUpController.getPendingItems()) {
            if (item.getTimeoutMillis() == id) {
                count = item.getItemCount();
            }
        }

        return count;
    }

    /**
     * Turns each pending item's type code into message types: 9 gives CALL, SMS and MMS; 8 gives
     * SMS and MMS; 1 gives CALL. RCS is added to the 9 and 8 cases when RCS messages are enabled,
     * and other codes add nothing. Two items can add the same type twice.
     */
    final List<MessageType> getMessageTypes(final MessagesService messagesService) {
        List<MessageType> messageTypes = new ArrayList<>();

        for (DataClassTransferObservers item : messagesService.getPendingItems()) {
            final Long progressPercentage = item.getTransferredBytes();
            if (progressPercentage == 9) {
                messageTypes.add(MessageType.CALL);
                messageTypes.add(MessageType.SMS);
                messageTypes.add(MessageType.MMS);
                if (rcsChecker.isRcsMessagesEnabled()) {
                    messageTypes.add(MessageType.RCS);
                }
            } else if (progressPercentage == 8) {
                messageTypes.add(MessageType.SMS);
                messageTypes.add(MessageType.MMS);
                if (rcsChecker.isRcsMessagesEnabled()) {
                    messageTypes.add(MessageType.RCS);
                }
            } else if (progressPercentage == 1) {
                messageTypes.add(MessageType.CALL);
            }
        }
        return messageTypes;
    }

    /**
     * True when bit 1 (manual) or bit 128 (auto) of the session flags is set. Throughout the
     * class, "not user initiated" means neither bit is set.
     */
    final boolean isUserInitiated() {
        return manualStart || autoStart;
    }

    /**
     * Level 1 is PowerManager.PARTIAL_WAKE_LOCK. The user-cancel flag is cleared here so that a
     * cancel from an earlier run does not stop this one.
     */
    public final void initializeBackUp() {
        wakeLock = powerManager.newWakeLock(1, "SYNCSD");
        logger.d("a", "wakeLock created");
        logger.d("a", "initializeBackUp");
        isWifiOn = dataTypeSettings.isSettingEnabled("is.wifi.on");
        progressState.setCancelledByUser(false);
    }

    /**
     * Synchronized so that two start requests cannot both pass the running-thread check and launch
     * two sync threads.
     */
    protected final synchronized void startBackUp(final Intent intent) {
        logger.d("a", "startBackUp");
        if (intent != null) {
            // The intent must carry this session extra, because getFlags is called on it without a
            // check.
            final BackupSession session = intent.getParcelableExtra(
                    "com.bridato.syncdrive.android.model.util.sync.extra.BACKUP_SESSION");
            final int backupFlags = session.getFlags();
            // For example, flags 131 (128 + 2 + 1) give manualStart, autoStart and mobileAllowed
            // true, with fullSync and restoreLastFingerprint false.
            manualStart = (backupFlags & 1) > 0;
            autoStart = (backupFlags & 128) > 0;
            silentMode = false;
            if (!isUserInitiated()) {
                // Only runs that are not user initiated can enter silent mode. Math.abs also
                // counts a time stamp in the future. For example, a stamp 2 days old with a 3-day
                // window gives 172800000 ms elapsed, silent mode, and a log of "2.00days".
                long elapsedMillis =
                        Math.abs(System.currentTimeMillis() -
                                preferences.getLong2("remind_me_later_time_stamp", 0));
                if (elapsedMillis < configuration.getRemindMeLaterMillis()) {
                    silentMode = true;
                    logger.d("a",
                            "still in silent mode for remind me later, do nothing for media, past " +
                                    "day: %.2fdays",
                            (elapsedMillis / (1000.0 * 60 * 60 * 24)));
                }
            }
            mobileAllowed = (backupFlags & 2) > 0;
            fullSync = (backupFlags & 8) > 0;
            restoreLastFingerprint = (backupFlags & 16) > 0;
            // Checked in this order: a pending backup, then a live sync thread, then a silent run
            // that is not user initiated. Each of these completes the session without starting.
            if (syncBackupManager.hasPendingBackup()) {
                logger.w("a", "already running");
                session.complete();
            } else if (syncThread != null && syncThread.isAlive()) {
                logger.w("a", "mThread.isAlive(): true");
                session.complete();
            } else if (!isUserInitiated() && (silentMode || isUserInitiated())) {
                session.complete();
                logger.d("a", "mIsInSilentMode: %b, mManualStart: %b", silentMode, manualStart);
            } else {
                // initializeBackUp runs before the thread is created, so the wake lock and the
                // Wi-Fi setting exist when the task uses them.
                initializeBackUp();
                backUpSession = session;
                progressState.setRunning(true);
                // Priority 3 is below Thread.NORM_PRIORITY (5), so the sync yields to
                // normal-priority work.
                syncThread = threadFactory.newThread(createBackUpTask());
                syncThread.setName("SyncService");
                syncThread.setPriority(3);
                logger.d("a", "start service thread");
                syncThread.start();
            }
        } else {
            logger.w("a", "intent is null, sync can not start");
        }
    }

    /**
     * The flags are passed as primitive booleans, so the runnable keeps their values from this
     * moment. Later changes to fields such as silentMode are not seen by the runnable.
     */
    protected final SyncRunnable createBackUpTask() {
        return new SyncRunnable(this, logger, progressState, isUserInitiated(),
                syncBackupManager, configuration, syncManager, manualStart, restoreLastFingerprint,
                progressTracker, dataTypeSettings, rcsChecker, silentMode,
                fullSync);
    }

    /**
     * Checks storage, media settings and configuration, announces the start, scans local media,
     * and stores the marked items in syncList for makeSecondPartOfSynchronization. The user-cancel
     * flag is checked again before each costly step, so a cancel during the scan stops before
     * marking.
     */
    public final void makeSyncNow() throws ModelException {
        if (progressState.isCancelledByUser()) {
            syncBackupManager.handleMediaBackupError();
        } else {
            logger.d("a", "makeSyncNow start");
            // Either mounted storage is enough; the run aborts only when neither reports
            // "mounted".
            final boolean storageEnabled = "mounted".equals(storageHandler.getSecondaryStorageState(
                    HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)) ||
                    "mounted".equals(storageHandler.getPhoneStorageState(
                            HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS));

            if (!storageEnabled) {
                backUpAborted = true;
                logger.e("a", "Error! Neither SD Card nor Phone Storage available. Backup " +
                        "cancelled.");

                notifyStatus(6558037);
                return;
            }
            if (!dataTypeSettings.hasMediaSyncEnabled()) {
                backUpAborted = true;
                logger.w("a", "No media data types selected! Backup aborted.");
                notifyStatus(6558038);
                return;
            }
            // Proceeds when either the remote configuration is ready or a local configuration has
            // been loaded.
            if (!configuration.isConfigReady() && !configRequest.isLocalConfigLoaded()) {
                logger.e("a", "Configuration is not initialized, Backup aborted.");
                notifyNoData();
                return;
            }
            // This is the one code that notifyStatus passes through without releasing the wake
            // lock or rewriting it.
            notifyStatus(6558721);
            // Handler messages 1 and 2 bracket the scan. Every path past the early returns reaches
            // the send of message 2, including the cancel and empty-list paths.
            messageHandler.getHandler().sendEmptyMessage(1);
            authSession.refresh();
            logger.d("a", "Make backup: ");
            // only the first four media sync keys are logged
            for (int i = 0; i < 4; i++) {
                final String key = SyncSettingsManager.mediaSyncKeys[i];
                if (dataTypeSettings.isSettingEnabled(key)) {
                    logger.d("a", key);
                }
            }
            if (progressState.isCancelledByUser()) {
                syncBackupManager.handleMediaBackupError();
            } else {
                ArrayList<DescriptionItem> localList = assetScanner.getItemsForSync(false,
                        new ListQueryDto());

                boolean noLocalItems = localList.isEmpty();
                if (noLocalItems) {
                    syncList = null;
                    if (progressState.isCancelledByUser()) {
                        notifyNoData();
                    } else {
                        logger.w("a", "No data to synchronize! Synchronization aborted.");
                        notifyEmptyList();
                    }
                } else {
                    logger.v("a", ">>>LOCAL:");
                    for (int i = 0; i < localList.size(); ++i) {
                        final DescriptionItem item = localList.get(i);
                        logger.v("a", "%d name=%s", i, item.getName());
                    }
                    if (progressState.isCancelledByUser()) {
                        syncBackupManager.handleMediaBackupError();
                    } else {
                        // markItems may return null. Null is handled like an empty scan, either as
                        // no data or as an empty list, depending on the cancel flag.
                        syncList = descriptionItemStore.markItems(localList);
                        if (syncList != null) {
                            if (!syncList.isEmpty()) {
                                // Progress is reset only when there is something to upload.
                                progressTracker.setProgress(0);
                            }
                            for (int i = 0; i < syncList.size(); i++) {
                                DescriptionItem descriptionItem = syncList.get(i);
                                // Each surviving item is flagged for backup before
                                // makeSecondPartOfSynchronization filters the list.
                                descriptionItem.setBackup(true);
                                logger.v("a", "%d name=%s", i, descriptionItem.getFileName());
                            }
                        } else {
                            if (progressState.isCancelledByUser()) {
                                notifyNoData();
                            } else {
                                logger.w("a", "No data to synchronize! Synchronization aborted.");
                                notifyEmptyList();
                            }
                        }
                    }
                }
            }
            messageHandler.getHandler().sendEmptyMessage(2);
        }
    }

    /**
     * Messages go first and media second. The method returns true only when a MessageException
     * escapes syncMessages2; that skips makeSyncNow. A ModelException, any other exception, and
     * normal completion all return false.
     */
    protected final boolean runBackUp(List<MessageType> messageTypes) {
        try {
            // Message sync is skipped when no types were requested or when the last fingerprint is
            // being restored.
            if (!messageTypes.isEmpty() && !restoreLastFingerprint) {
                syncMessages2(messageTypes);
            }
            if (dataTypeSettings.hasMediaSyncEnabled()) {
                makeSyncNow();
            } else {
                logger.d("a", "No media data types selected, skipping makeSyncNow");
                // A status is sent only when nothing at all is enabled; message-only runs pass
                // silently.
                if (!dataTypeSettings.hasAnySyncEnabled()) {
                    notifyStatus(6558038);
                }
            }
        } catch (ModelException e) {
            logger.e("a", "ModelException detected: code=%s, message=%s", e.getCode(),
                    e.getMessage());
            return false;
        } catch (MessageException e) {
            return true;
        } catch (Exception e) {
            logger.e("a", "Exception detected: %s", e.getMessage());
            return false;
        }
        return false;
    }

    /**
     * Uses the lock created by initializeBackUp, so that method must run first.
     */
    public final void acquireWakeLock() {
        syncBackupManager.acquireWakeLock(wakeLock, "a");
    }

    /**
     * When an action bundle exists and the run is not a silent automatic one, the session goes to
     * the upload action's SyncStateListener instead of being completed here. In every other case
     * the session is completed directly. The wake lock is released on every path.
     */
    public final void finishBackUp() {
        syncList = null;
        if (actionBundle != null) {
            if (silentMode && !isUserInitiated()) {
                logger.d("a", "in silent mode & is auto backup, do nothing");
                if (backUpSession != null) {
                    backUpSession.complete();
                }
            } else {
                // Message syncs use the upload action that also honours mobileAllowed; other runs
                // get the Wi-Fi-only variant.
                final UploadFileAction action = isMessageSync ?
                        uploadActionFactory.createUploadActionWithMobile(context, isWifiOn, mobileAllowed) :
                        uploadActionFactory.createUploadAction(context, isWifiOn);
                backUpService.setUploadEnabled(isMessageSync);
                actionBundle.putBoolean("restore_last_fp", restoreLastFingerprint);
                action.perform(actionBundle, new SyncStateListener(backUpSession));
                // Cleared after perform, so a second call to finishBackUp does not upload the same
                // bundle twice.
                actionBundle = null;
            }
        } else {
            if (backUpSession != null) {
                backUpSession.complete();
            }
        }
        backUpSession = null;
        syncBackupManager.releaseWakeLock(wakeLock, "a");

    }

    /**
     * Runs the export only when the app holds the permission, the local setting is on, and the
     * configuration allows the class. This check is made separately for call logs and for
     * messages. Each pending item is tagged 9 (both), 1 (call logs) or 8 (messages), which
     * getMessageTypes and getCountByType later read.
     */
    private void syncMessages2(List<MessageType> messageTypes) throws MessageException {
        logger.v("a", "> syncMessages()");
        try {
            final boolean exportCalLog = permissionProvider.get().checkSelfPermissions2(context,
                    PermissionGroups.CALL_LOG) &&
                    dataTypeSettings.isSettingEnabled("calllogs.sync") &&
                    configuration.isCallsEnabled();

            final boolean exportMessage = permissionProvider.get().checkSelfPermissions2(context,
                    PermissionGroups.SMS) &&
                    dataTypeSettings.isSettingEnabled("messages.sync") &&
                    configuration.isMessagesEnabled();

            if (exportCalLog || exportMessage) {
                // A new service is created on every call and stored in messagesService; the
                // terminal callbacks detach from it.
                messagesService = messagesServiceFactory.create(null, null);
                // Mobile-allowed runs turn these notifications off; otherwise the setting follows
                // isWifiOn.
                if (mobileAllowed) {
                    backUpSettings.setNotificationsEnabled(false);
                } else {
                    backUpSettings.setNotificationsEnabled(isWifiOn);
                }

                for (DataClassTransferObservers item : messagesService.getPendingItems()) {
                    if (exportCalLog && exportMessage) {
                        item.setTransferredBytes(9L);
                    } else if (exportCalLog) {
                        item.setTransferredBytes(1L);
                    } else if (exportMessage) {
                        item.setTransferredBytes(8L);
                    } else {
                        item.setTransferredBytes(-1L);
                    }

                    // Only items still "PENDING" keep their state; all others are reset to
                    // "UNKNOWN" before the run starts.
                    if (!item.getState().equals("PENDING")) {
                        item.setState("UNKNOWN");
                    }
                }
                syncFinished = false;
                notificationManager.fillConnectivityAttributes(
                        progressState.getCallLogsProgress());
                // The three listeners are added before refreshStatuses and startBackUp, so they
                // are in place when the run begins.
                progressState.messageOperation = messagesService;
                messagesService.addListener(this);
                messagesService.addListener(analyticsProvider);
                messagesService.addListener(backUpListener);
                messagesService.refreshStatuses();
                messagesService.startBackUp();
            } else {
                logger.d("a", "Either No permission given or dataclasses not selected for messages and call logs");
                // The run marked the message back-up in progress; it ends here as not done.
                syncBackupManager.markContactBackupStarted(progressState.getCallLogsProgress());
                return;
            }
        } catch (Exception e) {
            logger.e("a", e.getMessage(), e);
            completeSync(false);
            if (isMessageSync) {
                uiCallback.onMessagesUpdated(messageTypes);
            }
            if (e.getCause() instanceof MessageException) {
                final MessageException me = (MessageException) e.getCause();
                if (uiCallback != null) {
                    if (me instanceof NotEnoughSpaceException ||
                            me.getCause() instanceof NotEnoughSpaceException) {
                        // A silent automatic run skips the space dialog, but the exception is
                        // still rethrown.
                        if (silentMode && !isUserInitiated()) {
                            logger.d("a", "in silent mode, no pop up!");
                        } else {
                            uiCallback.onNotEnoughSpace();
                        }
                        throw me;
                    }

                    if (me instanceof NetworkNotAllowedException ||
                            me.getCause() instanceof NetworkNotAllowedException) {
                        // Keeps isWifiOn only while the "is.wifi.on" setting is on; otherwise it
                        // becomes false.
                        isWifiOn = dataTypeSettings.isSettingEnabled("is.wifi.on") ? isWifiOn : false;
                        // A Wi-Fi-only preference with no accepted Wi-Fi transport and no mobile
                        // permission aborts the run. Only user-initiated runs post a status;
                        // automatic runs just log.
                        if (isWifiOn && !searchSession.accepts("WiFi") && !mobileAllowed) {
                            backUpAborted = true;
                            logger.w("a", "Error! Can't make backup without WiFi connected. Turn on " +
                                    "WiFi or change settings to WiFi and Mobile Network");
                            if (isUserInitiated()) {
                                syncBackupManager.markContactBackupStarted(
                                        progressState.getCallLogsProgress());
                                notifyStatus(autoStart ? 6558042 : 6558033);
                            } else {
                                logger.w("a", "MMS & SMS backup no waiting for wifi!");
                            }
                            throw me;
                        } else if (!searchSession.accepts("WiFi") &&
                                !searchSession.accepts("Cellular")) {
                            backUpAborted = true;
                            logger.w("a", "Error! Can't make backup without WiFi or Mobile Network " +
                                    "connected. Turn on WiFi or Mobile Network");
                            syncBackupManager.markContactBackupStarted(
                                    progressState.getCallLogsProgress());
                            notifyStatus(6558034);
                            throw me;
                        }
                    } else if (me instanceof AuthNotReadyException ||
                            me.getCause() instanceof AuthNotReadyException) {
                        logger.d("a", "handleMessageException: AuthNotReadyException, aborting backup");
                        throw me;
                    } else {
                        logger.w("a", "just log unhandled MessageException: %s", me);
                    }
                }
            } else {
                logger.e("a", e.getMessage(), e);
            }
        }
        logger.v("a", "< syncMessages()");
    }

    /**
     * Records the call-log progress as completed or as started exactly once per run. For example,
     * after an exception has already called completeSync(false), a later failure callback returns
     * here without marking anything again.
     */
    final void completeSync(final boolean success) {
        if (syncFinished) {
            return;
        }
        syncFinished = true;
        notificationManager.fillCommonAttributes(progressState.getCallLogsProgress(),
                syncBackupManager.isInitialBackup(), 0);
        if (success) {
            syncBackupManager.markContactBackupCompleted(progressState.getCallLogsProgress());
        } else {
            syncBackupManager.markContactBackupStarted(progressState.getCallLogsProgress());
        }
    }

    /**
     * Any code other than 6558721 releases the wake lock and resets the upload manager's
     * destination path. It is also replaced by 6558018 when the run is not user initiated. For
     * example, notifyStatus(6558038) on such a run reports 6558018. The UI hears of it only for
     * message syncs.
     */
    protected final void notifyStatus(int resultCode) {
        if (6558721 != resultCode) {
            syncBackupManager.releaseWakeLock(wakeLock, "a");
            syncManager.resolveUploadManager().setDestinationPath(SyncService.class.getName());
            if (!isUserInitiated()) {
                resultCode = 6558018;
            }
        }
        if (isMessageSync) {
            uiCallback.onSyncError(resultCode);
        }
    }

    /**
     * Sends the empty-list status, which also releases the wake lock.
     */
    protected final void notifyEmptyList() {
        notifyStatus(6558728);
    }

    /**
     * Sends the no-data status, with the same side effects as notifyStatus.
     */
    private void notifyNoData() {
        notifyStatus(6558040);
    }

    /**
     * Acts only once the progress state is no longer running. A non-empty syncList is filtered
     * into actionBundle for finishBackUp. An empty or null list records media success unless the
     * user cancelled, clears stored upload progress, and reports the outcome unless the run was
     * aborted.
     */
    protected final void makeSecondPartOfSynchronization() {
        if (!progressState.isRunning()) {
            logger.d("a", "makeSecondPartOfSynchronization - proceeding");
            if (syncList != null && !syncList.isEmpty()) {
                logger.v("a", "makeSecondPartOfSynchronization - starting backup");
                logger.v("a", ">> makeSynchronisation");

                if (syncList != null && !syncList.isEmpty()) {
                    final DescriptionContainer dc = new DescriptionContainer();

                    if (!backUpService.isQueueEmpty()) {
                        List<CloudItem> queueList = backUpService.getQueuedItems();

                        // Remove files already in queue!
                        for (int i = 0; i < syncList.size(); ++i) {
                            for (int j = 0; j < queueList.size(); ++j) {
                                final CloudItem citem = queueList.get(j);
                                if (citem instanceof DescriptionItem) {
                                    final DescriptionItem dditem = (DescriptionItem) citem;
                                    final String path = dditem.getFileName();
                                    if (path == null) {
                                        continue;
                                    }
                                    final DescriptionItem item = syncList.get(i);
                                    if (item == null) {
                                        continue;
                                    }
                                    final String pathSync = item.getFileName();
                                    if (path.equals(pathSync)) {
                                        logger.v("a", "remove syncList item: %s, queueList.size: " +
                                                        "%d",
                                                syncList.get(i).getFileName(), queueList.size());
                                        syncList.remove(i);
                                        --i;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    if (syncList.isEmpty()) {
                        logger.v("a",
                                "empty syncList: upload will not start");
                        return;
                    } else {
                        boolean needToExcludeVideosFromUpload = false;
                        int i = 0;
                        while (i < syncList.size()) {
                            final DescriptionItem item = syncList.get(i);
                            String localPath = item.getLocalFilePath();
                            // Falls back to resolving the path from the item's id and type when no
                            // local path is stored.
                            if (localPath == null || localPath.isEmpty()) {
                                localPath = fileResolver.resolvePath(context,
                                        item.getIdPathFile(), item.getFileType());
                            }
                            // The test is only that both values are non-null; the file itself is
                            // not opened here.
                            final boolean localFileExists = localPath != null &&
                                    item.getIdPathFile() != null;
                            if (!localFileExists) {
                                if (localPath == null) {
                                    logger.d("a", "localPath == null, REMOVE ITEM FROM LIST: item" +
                                            ".getIdPathFile=%s", item.getIdPathFile());
                                } else {
                                    logger.d("a", "!(mFileFactory.create(localPath).exists(), REMOVE " +
                                            "ITEM FROM LIST: item.getIdPathFile=%s", item.getIdPathFile());
                                    logger.d("a", "localPath = %s", localPath);
                                }

                                // Decrementing i offsets the ++i at the end of the loop, so the
                                // item that slides into this index is not skipped.
                                syncList.remove(i);

                                --i;
                            } else {
                                item.setTranscodedPath(localPath);
                                // Three outcomes: true keeps the item, false drops it, and null
                                // stops the scan.
                                final Boolean itemStatus = sizeFilter.checkLocalFileSize(item.getFileSize());
                                if (itemStatus != null) {
                                    if (!itemStatus) {
                                        syncList.remove(i);
                                        --i;
                                    }
                                } else {
                                    // size check undecided: stop checking the remaining items
                                    needToExcludeVideosFromUpload = true;
                                    // Items from this point on stay in the list unchecked, and the
                                    // flag is passed to the upload as "triggerConnectionError".
                                    break;
                                }
                            }
                            ++i;
                        }
                        // Filtering can empty a non-empty list. That case reports success together
                        // with an empty-list notice and leaves no bundle for finishBackUp.
                        if (syncList.isEmpty()) {
                            logger.d("a", "All items were removed from the sync list. No " +
                                    "items to backup.");
                            notifyEmptyList();
                            syncBackupManager.handleMediaBackupSuccess();
                            actionBundle = null;
                            logger.v("a", "<< makeSynchronisation");
                            return;
                        }
                        // Uploads follow the order defined by itemComparator.
                        Collections.sort(syncList, itemComparator);

                        actionBundle = new Bundle();

                        actionBundle.putBoolean("sync_bundle", true);

                        dc.setResultList(syncList);

                        actionBundle.putSerializable("description_container", dc);

                        actionBundle.putBoolean("triggerConnectionError", needToExcludeVideosFromUpload);
                        // Uploads are limited to "WiFi" only when the Wi-Fi setting is on and
                        // mobile data is not allowed; otherwise any network is used.
                        if (isWifiOn && !mobileAllowed) {
                            backUpService.setDestinationPath("WiFi");
                        } else {
                            backUpService.setDestinationPath("Any");
                        }
                    }
                }
                logger.v("a", "<< makeSynchronisation");
            } else {
                // A user cancel is not reported as media success; when the run was not aborted, it
                // also sends the no-data status and records a media error.
                if (!(progressState.isCancelledByUser())) {
                    syncBackupManager.handleMediaBackupSuccess();
                }
                logger.e("a", "clearing progress db");
                syncManager.resolveUploadManager().clearProgress();
                if (!backUpAborted) {
                    if (progressState.isCancelledByUser()) {
                        notifyNoData();
                        syncBackupManager.handleMediaBackupError();
                    } else {
                        logger.w("a", "No data found for synchronization! Synchronization aborted");
                        notifyEmptyList();
                    }
                }
            }
        }
    }
}
