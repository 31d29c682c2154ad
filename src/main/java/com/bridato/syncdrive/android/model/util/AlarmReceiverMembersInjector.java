/*
 * Static setters that write each dependency straight into a field of an AlarmReceiver, with no
 * checks, so a null argument is stored as it is. The class holds no state, and each method writes
 * a different field, so calls can come in any order and a repeated call overwrites only its own
 * field. Several methods write fields whose names differ from the method and parameter names; the
 * assignment inside each method decides which field is set.
 */
package com.bridato.syncdrive.android.model.util;

import app.analytics2.MessageCenterCountHandler;
import app.analytics5.ActionCallbacks;
import app.contacts.sync2.ContactSyncService;
import app.notification.NabSyncNotificationCallback;
import app.story.alarm.StoryAlarmScheduler;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import clientsync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.features.melvilin.MediaNewFolderHandler;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import permission.PermissionManager;
import endpoint.DeviceInfo;

public final class AlarmReceiverMembersInjector {

    public static void injectBackgroundTaskHelper(AlarmReceiver arg0, StoryAlarmScheduler
            backgroundTaskHelper) {
        arg0.storiesAlarmScheduler = backgroundTaskHelper;
    }

    /**
     * The ActionCallbacks instance is stored in sessionCleaner.
     */
    public static void injectEventTracker(AlarmReceiver arg0, ActionCallbacks eventTracker) {
        arg0.sessionCleaner = eventTracker;
    }

    /**
     * The SncConfigManager is stored in featureConfig, while the SyncPreferenceStore from
     * injectLocalRepository goes into sessionManager.
     */
    public static void injectSessionManager(AlarmReceiver arg0, SncConfigManager sessionManager) {
        arg0.featureConfig = sessionManager;
    }

    /**
     * The AuthenticationStorage is stored in accountStatus.
     */
    public static void injectPreferenceStore(AlarmReceiver arg0, AuthenticationStorage
            preferenceStore) {
        arg0.accountStatus = preferenceStore;
    }

    public static void injectBackUpSkipAnalyticsProvider(AlarmReceiver arg0,
            BackUpSkipAnalyticsProvider backUpSkipAnalyticsProvider) {
        arg0.backUpSkipAnalytics = backUpSkipAnalyticsProvider;
    }

    /**
     * Stores the Provider itself rather than a FeatureChecker, so the receiver gets an instance
     * only when it calls get() on storiesFeatureProvider.
     */
    public static void injectLazySessionProvider(AlarmReceiver arg0, javax.inject.Provider<FeatureChecker>
            sessionProvider) {
        arg0.storiesFeatureProvider = sessionProvider;
    }

    public static void injectLogger(AlarmReceiver arg0, Logger logger) {
        arg0.logger = logger;
    }

    /**
     * Like the FeatureChecker provider, the receiver keeps the Provider in
     * backUpSkipSettingsProvider and gets a PermissionManager only when it calls get().
     */
    public static void injectLazyPaProvider(AlarmReceiver arg0, javax.inject.Provider<PermissionManager>
            paProvider) {
        arg0.backUpSkipSettingsProvider = paProvider;
    }

    public static void injectMelviLinManager(AlarmReceiver arg0, MediaNewFolderHandler melviLinManager) {
        arg0.melviLinManager = melviLinManager;
    }

    /**
     * The MessageCenterCountHandler is stored in backgroundTaskRunner.
     */
    public static void injectTransferQueue(AlarmReceiver arg0, MessageCenterCountHandler
            transferQueue) {
        arg0.backgroundTaskRunner = transferQueue;
    }

    public static void injectCallbackHandler(AlarmReceiver arg0, ContactSyncService
            callbackHandler) {
        arg0.contactPendingChecker = callbackHandler;
    }

    public static void injectNabUtil(AlarmReceiver arg0, NabUtil nabUtil) {
        arg0.nabUtility = nabUtil;
    }

    public static void injectNetworkMonitor(AlarmReceiver arg0, NetworkManager networkMonitor) {
        arg0.networkManager = networkMonitor;
    }

    public static void injectLocalRepository(AlarmReceiver arg0, SyncPreferenceStore
            localRepository) {
        arg0.sessionManager = localRepository;
    }

    public static void injectSncConfigRequest(AlarmReceiver arg0, SncConfigRequest
            sncConfigRequest) {
        arg0.sncConfigRequest = sncConfigRequest;
    }

    /**
     * The FileUtils instance is stored in premiumStorageAlarmScheduler.
     */
    public static void injectAlarmScheduler(AlarmReceiver arg0, FileUtils alarmScheduler) {
        arg0.premiumStorageAlarmScheduler = alarmScheduler;
    }

    /**
     * The SyncSettingsManager is stored in alarmScheduler.
     */
    public static void injectAccountManager(AlarmReceiver arg0, SyncSettingsManager
            backgroundTaskManager) {
        arg0.alarmScheduler = backgroundTaskManager;
    }

    /**
     * The NabSyncNotificationCallback is stored in mdnChangeHandler.
     */
    public static void injectClock(AlarmReceiver arg0, NabSyncNotificationCallback clock) {
        arg0.mdnChangeHandler = clock;
    }

    public static void injectNabSyncServiceHandlerFactory(AlarmReceiver arg0,
            NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory) {
        arg0.syncServiceHandlerFactory = nabSyncServiceHandlerFactory;
    }

    /**
     * StatusUpdateCallback starts backups through the syncManager field set here, so it needs this
     * injection to have run first.
     */
    public static void injectSyncScheduler(AlarmReceiver arg0, SyncBackupManager syncScheduler) {
        arg0.syncManager = syncScheduler;
    }

    /**
     * The BackupTimerManager is stored in autoBackupManager.
     */
    public static void injectWakeLockHelper(AlarmReceiver arg0, BackupTimerManager
            wakeLockHelper) {
        arg0.autoBackupManager = wakeLockHelper;
    }

    /**
     * The DeviceInfo is stored in liveServerAuthenticator.
     */
    public static void injectDeviceInfo(AlarmReceiver arg0, DeviceInfo deviceInfo) {
        arg0.liveServerAuthenticator = deviceInfo;
    }
}
