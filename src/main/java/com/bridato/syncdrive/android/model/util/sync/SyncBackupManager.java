package com.bridato.syncdrive.android.model.util.sync;

import clientsync.AttributeRecorder;
import clientsync.BackupStartListener;
import clientsync.BackupStatusReporter;
import clientsync.CommonUtils;
import clientsync.SyncSettingsManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.EmptyNabCallback;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileUtils;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.preferences.SharedPreferenceDocumentStore;
import com.minonia.android.settings.provider.dataclasses.DataclassesContract;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import app.analytics2.ConnectivityMonitor;
import app.analytics2.MediaBackupTracker;
import app.backup.sync.BackupSession;
import app.backup2.BackUpController;
import app.backup2.BackUpListener;
import app.callback7.AbstractTaskCallback;
import app.config3.AppConfigLoader;
import app.contacts.sync2.ContactService;
import javax.inject.Provider;
import app.producers.IntentFactory;
import network.ErrorListener;
import network.NetworkStateMonitor;
import app.notification.NabSyncNotificationCallback;
import app.notification.NotificationFacade;
import app.search.session.SearchSession;
import app.sync.factories.BackupStats;
import app.sync.factories.ReportMapper;
import app.transfer.DataClassTransferObservers;
import account3.AndroidAccountHelper;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import permission.PermissionGroups;
import permission.PermissionManager;
import permission.PermissionRequest;
import preferences.PreferenceStore;
import presenter.PresenterFactory;
import presenter.SyncConfigTask;
import transfer2.TransferHandle;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Also acts as the BackUpListener for media backup controllers, turning their completion and
 * failure codes into status reports, restarts or wait-for-WiFi starts; per-pass fields set here
 * are read again by later callbacks on the same instance.
 */
public final class SyncBackupManager implements BackUpListener {
    /**
     * Not final: initiateBackup replaces it with the caller's context on its direct path, so later
     * services, preferences and foreground checks use whichever context last started a pass that
     * way.
     */
    private Context context;
    private final NabSyncNotificationCallback notificationHandler;
    private final PresenterFactory syncUtilsTaskFactory;
    private final Logger logger;
    private final SearchSession networkStateProvider;
    protected final SncConfigManager configProvider;
    private final StorageHandler storageManager;
    private final DataStorage transferSettings;
    private final BackupStatusReporter backupStatus;
    final Provider<SyncSettingsManager> featureSwitches;
    private final TransportClient uploadTransportFactory;
    private final SyncState backupIdentifiers;
    private final NabUtil nabUtil;
    protected SyncPreferenceStore syncStateStore;
    public final PreferenceStore preferenceStore;
    protected final AppFeedbackHandler appFeedback;
    private final NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory;
    private final ConnectivityMonitor analyticsTracker;
    final ContactAnalyticHandler contactAnalyticHandler;
    protected final ActivityManager activityManager;
    private final AccountPropertiesManager accountPropertiesManager;
    final Provider<PermissionManager> permissionsManager;
    private final AndroidAccountHelper accountProvider;
    private final FileUtils usageReporter;
    private final NotificationFacade notificationManager;
    private final AppConfigLoader remoteConfig;
    protected NetworkStateMonitor fallbackListener;
    private final ReportMapper backupAttributesMapper;
    private final AttributeRecorder backupEventReporter;
    private final ContactService callbackRegistry;
    private final BackupStartListener backupListener;
    private final BackUpSkipAnalyticsProvider backUpSkipAnalytics;
    public final Provider<FeatureChecker> flagsProvider;
    private final IntentFactory intentFactory;
    private final ServiceHelper serviceHelper;
    private final MediaBackupTracker contactsAnalytics;
    private final Provider<SyncBackUpController> backupHelperFactory;
    /**
     * Upload manager resolved lazily by getTransport on first use and then reused for queue
     * checks, transfer totals and cancelAll.
     */
    private UploadManager cachedTransport;
    /**
     * Set by setBackupCancelled and cleared by initiateBackup when content backup is enabled;
     * while it is true, markMediaBackupError skips its resetPending handling and usage
     * registration.
     */
    private boolean cancelRequested;
    /**
     * Session of the latest initiateBackup call; markMediaBackupFinished reads its flags to tell
     * the completion analytics whether the pass came from an alarm.
     */
    protected BackupSession currentSession;
    /**
     * Holds bit 0x4 (alarm) of the last flags seen by backupAfterChecking; transfer and common
     * attribute reports and the 311 error path read it, and isInitialBackup returns it.
     */
    private boolean initialBackupFlag;
    /**
     * Presenter task started by checkPermissionAndStartBackup; stopBackup cancels it and clears
     * the reference.
     */
    private SyncConfigTask backgroundTask;
    /**
     * One listener reused for every contacts sync; bind swaps in the current session before each
     * startSync, so a new bind before the previous sync reports back would redirect that report to
     * the new session.
     */
    private final BackupSessionCallback contactsBackupCallback = new BackupSessionCallback();
    /**
     * True while an alarm-driven scheduled contacts sync runs; it suppresses the start and success
     * notifications, selects sync type 2 for a non-initial pass, and markContactBackupFinished
     * clears it when the stored contacts status was 1.
     */
    private boolean scheduleSyncInProgress;
    /**
     * Created anew on each successful contacts sync so the service can be unbound when the app is
     * in the background with no ongoing tasks.
     */
    private NabSyncServiceHandler nabSyncServiceHandler;
    public static final int DEFAULT_STATUS = 0;
    /**
     * Gate for registering the usage listener after a media backup result;
     * checkPermissionAndStartBackup sets it true unless bit 0x10 is set and
     * preventRepeatedUsageCall is on, and it is recomputed from that feature after each
     * registration.
     */
    protected boolean usageAllowed;
    /**
     * One hour in milliseconds, 3,600,000; multiplied by the configured hour count it gives the
     * window between scheduled contacts failure notifications.
     */
    public static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);
    
    /**
     * Stores the injected collaborators and resolves nothing, so each Provider is asked for its
     * value at every use and the upload manager is looked up on the first getTransport call.
     */
    public SyncBackupManager(final Context context, final NabSyncNotificationCallback notificationHandler, final PresenterFactory syncUtilsTaskFactory, final Logger logger, final SearchSession networkStateProvider, final SncConfigManager configProvider, final StorageHandler storageManager, final DataStorage transferSettings, final BackupStatusReporter backupStatus, final Provider<SyncSettingsManager> featureSwitches, final TransportClient uploadTransportFactory, final SyncState backupIdentifiers, final NabUtil nabUtil, final SyncPreferenceStore syncPreferenceStore, final PreferenceStore preferenceStore, final AppFeedbackHandler appFeedback, final NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory, final ConnectivityMonitor analyticsTracker, final ContactAnalyticHandler contactAnalyticHandler, final ActivityManager activityManager, final AccountPropertiesManager accountPropertiesManager, final NotificationFacade notificationManager, final Provider<PermissionManager> permissionsManager, final AndroidAccountHelper accountProvider, final FileUtils usageReporter, final AppConfigLoader remoteConfig, final ReportMapper backupAttributesMapper, final AttributeRecorder backupEventReporter, final ContactService callbackRegistry, final NetworkStateMonitor fallbackListener, final BackupStartListener backupListener, final BackUpSkipAnalyticsProvider backUpSkipAnalytics, final Provider<FeatureChecker> flagsProvider, final IntentFactory intentFactory, final ServiceHelper serviceHelper, final MediaBackupTracker contactsAnalytics, final Provider<SyncBackUpController> backupHelperFactory) {
        this.context = context;
        this.notificationHandler = notificationHandler;
        this.syncUtilsTaskFactory = syncUtilsTaskFactory;
        this.logger = logger;
        this.networkStateProvider = networkStateProvider;
        this.configProvider = configProvider;
        this.storageManager = storageManager;
        this.transferSettings = transferSettings;
        this.backupStatus = backupStatus;
        this.featureSwitches = featureSwitches;
        this.uploadTransportFactory = uploadTransportFactory;
        this.backupIdentifiers = backupIdentifiers;
        this.nabUtil = nabUtil;
        this.syncStateStore = syncPreferenceStore;
        this.preferenceStore = preferenceStore;
        this.appFeedback = appFeedback;
        this.nabSyncServiceHandlerFactory = nabSyncServiceHandlerFactory;
        this.analyticsTracker = analyticsTracker;
        this.contactAnalyticHandler = contactAnalyticHandler;
        this.activityManager = activityManager;
        this.accountPropertiesManager = accountPropertiesManager;
        this.permissionsManager = permissionsManager;
        this.accountProvider = accountProvider;
        this.usageReporter = usageReporter;
        this.notificationManager = notificationManager;
        this.remoteConfig = remoteConfig;
        this.fallbackListener = fallbackListener;
        this.backupAttributesMapper = backupAttributesMapper;
        this.backupEventReporter = backupEventReporter;
        this.callbackRegistry = callbackRegistry;
        this.backupListener = backupListener;
        this.backUpSkipAnalytics = backUpSkipAnalytics;
        this.flagsProvider = flagsProvider;
        this.intentFactory = intentFactory;
        this.serviceHelper = serviceHelper;
        this.contactsAnalytics = contactsAnalytics;
        this.backupHelperFactory = backupHelperFactory;
    }
    
    /**
     * Returns the cached manager, asking the transport client only while the cache is still null.
     */
    private UploadManager getTransport() {
        if (this.cachedTransport == null) {
            this.cachedTransport = uploadTransportFactory.resolveUploadManager();
        }
        return this.cachedTransport;
    }
    
    /**
     * Records the final contacts status (2 on completion, 3 on stop or cancel in the shown
     * callers) and, when the stored status was 1 and no scheduled sync is running, shows the
     * contacts-synced notification and reports success.
     */
    private void markContactBackupFinished(int status, final boolean initialSync) {
        // A default of 0 means a missing status never counts as running, so nothing is notified or
        // reported and scheduleSyncInProgress keeps its value.
        if (1 == this.syncStateStore.getContactsBackupStatus(0)) {
            if (2 == status && !this.scheduleSyncInProgress) {
                this.notificationHandler.onContactsSynced(initialSync);
                final Map<String, String> reportMap = this.backupAttributesMapper.toReportMap(this.backupIdentifiers.getMediaProgress());
                this.backupStatus.reportSuccessfulWithCallback(this.syncStateStore, reportMap);
            }
            // Cleared here so the next status-2 finish after a scheduled sync notifies normally;
            // it is not cleared when the stored status was not 1.
            this.scheduleSyncInProgress = false;
        }
            // Written after the check above, so the check sees the previous status rather than the
            // one being saved.
            this.syncStateStore.saveContactsBackupStatus(status);
            this.logger.d("j", "markContactBackupFinished.called");
    }



    private void refreshPreventRepeatedUsage() {
        // usageAllowed becomes false when the preventRepeatedUsageCall feature is on, so later
        // media results skip registerUsageListener until checkPermissionAndStartBackup sets it
        // true again.
        usageAllowed = !this.flagsProvider.get().isFeatureEnabled("preventRepeatedUsageCall");
        this.logger.d("j", "preventRepeatedUsage  : %b", !usageAllowed);
    }

    /**
     * Runs network and setting checks on a session and then starts the backup through the sync
     * service or the backup helper; each early return calls mediaBackupFinished and skips the
     * resetBackupStatus call at the end.
     */
    private void backupAfterChecking(final BackupSession backupSession) {
        // The flags are decoded bit by bit; for example flags 0x0A (10) give manualStart and
        // isInitialBackup true and every other bit false.
        final int flags = backupSession.getFlags();
        final boolean dataConnection = this.networkStateProvider.accepts("Any");
        final boolean manualStart = (flags & 0x2) > 0;
        final boolean isInitialBackup = (flags & 0x8) > 0;
        final boolean restoreLastFileInProgress = (flags & 0x100) > 0;
        final boolean scheduleSync = (flags & 0x200) > 0;
        final boolean isAlarmBackup = (flags & 0x4) > 0;
        final boolean waitForWifi = (flags & 0x10) > 0;
        // True when bit 0x1 or 0x80 is set, as isRemoteOrManualBackup computes.
        final boolean isRemoteOrManualBackup = isRemoteOrManualBackup(flags);
        this.initialBackupFlag = isAlarmBackup;
        // Saved so onBackUpFailed can read back the flags of this pass through getBackupFlags.
        this.backupStatus.setBackupFlags(flags);
        this.logger.d("j", "backupAfterChecking ::flags :%d", flags);
        // With bit 0x10 set, every connectivity and Wi-Fi-only check below is skipped and the pass
        // goes straight to the content checks.
        if (!waitForWifi) {
            final boolean mWiFiOnly = this.featureSwitches.get().isSettingEnabled("is.wifi.on");
            final boolean wifi = this.networkStateProvider.accepts("WiFi");
            this.logger.v("j", "Wi-Fi Only: %b,  data connection: %b,  wifi: %b", mWiFiOnly, dataConnection, wifi);
            // No network at all: one of two error codes is notified depending on remote or manual
            // origin, the aborted error reaches the UI only when a listener exists, the app is in
            // the foreground and the pass is not from an alarm, and the media part then ends.
            if (!dataConnection) {
                this.logger.w("j", "Error! Can't make backup without WiFi or Mobile Network connected. Turn on WiFi or Mobile Network");
                this.notificationHandler.onSyncError(isRemoteOrManualBackup ? 6558034 : 6558018);
                final NetworkStateMonitor errorListener = this.resolveErrorListener(this.context);
                if (errorListener != null && this.isAppInForeground()) {
                    if (!isAlarmBackup) {
                        errorListener.onError("err_backup_aborted");
                    }
                }
                backupSession.mediaBackupFinished();
                return;
            }
            this.logger.w("j", "isRemoteOrManualBackup ::%b---isInitialBackup ::%b -- manualStartConfirmed ::%b ", isRemoteOrManualBackup, isInitialBackup, manualStart);
            // The two start conditions exclude each other because the second needs the initial bit
            // clear; an initial pass with bit 0x200 set, such as startInitialBackup(true) with
            // flags 520, starts no contacts backup here.
            if (isInitialBackup&& !scheduleSync ) {
                this.startManualBackup(backupSession, isInitialBackup, this.context, mWiFiOnly, wifi, manualStart, isRemoteOrManualBackup, flags);
            }
            // Non-initial passes start contacts backup here only when remote or manually
            // confirmed; alarm passes may already have started it in
            // checkPermissionAndStartBackup.
            if (!isInitialBackup && (isRemoteOrManualBackup || manualStart)) {
                this.startManualBackup(backupSession, isInitialBackup, this.context, mWiFiOnly, wifi, manualStart, isRemoteOrManualBackup, flags);
            }
            // Runs after contacts backup may already have started: a remote, unconfirmed pass in
            // Wi-Fi-only mode without Wi-Fi ends its media part, showing the mobile-data error in
            // the UI when a listener exists or a waiting notification otherwise; if no sync type
            // is enabled it falls through to the checks below.
            if (isRemoteOrManualBackup && mWiFiOnly && !wifi && !manualStart) {
                final NetworkStateMonitor errorListener = this.resolveErrorListener(this.context);
                if (this.isAnySyncEnabled()) {
                    if (errorListener != null) {
                        this.logger.d("j", "showing backup on mobile data error");
                        errorListener.onError("err_backup_on_mobile");
                    } else {
                        this.logger.d("j", "showing backup waiting for wifi notification");
                        // Bit 0x80 selects the first of the two notification codes, any other
                        // remote pass the second.
                        final int remoteClearBackupOverMobileData = ((flags & 0x80) > 0) ? 6558042 : 6558033;
                        this.notificationHandler.onSyncError(remoteClearBackupOverMobileData);
                    }
                    backupSession.mediaBackupFinished();
                    return;
                }
            }
        }
        // Ends the media part when the account is deactivated, when bit 0x100 is set, or when no
        // sync type is enabled and documents are not both allowed and switched on; && binds
        // tighter than ||, so the document test is reached only when no sync type is enabled.
        if (syncStateStore.isDvAccountDeactivated() || (restoreLastFileInProgress || !this.isAnySyncEnabled() && (!this.configProvider.isDocumentsEnabled() || !this.featureSwitches.get().isSettingEnabled("document.sync")))) {
            this.logger.d("j", "SyncService : backupSession.mediaBackupFinished()");
            backupSession.mediaBackupFinished();
        }
            else {
                this.backupEventReporter.fillConnectivityAttributes(this.backupIdentifiers.getContactsProgress());
                this.logger.d("j", "start backup after checking preconditions");
                int flagsAdComplete = backupSession.getFlags();
                final boolean isAlarm = this.isFromAlarm(flagsAdComplete);
                final boolean isSyncAdapter = (flagsAdComplete & 0x40) > 0;
                this.logger.d("j", "shouldUseSyncService called with sync initiated flags - fromAlarm: %b and fromSyncAdapter: %b", isAlarm, isSyncAdapter);
                // Only a pass carrying both the alarm bit 0x4 and bit 0x40 bypasses the service:
                // flags 0x44 go to the backup helper, while 0x04 or 0x40 alone start SyncService.
                final boolean shouldUseSyncService = !(isAlarm && isSyncAdapter);
                if (shouldUseSyncService) {
                    this.logger.d("j", "SyncService : backup started ");
                    final Intent intent = new Intent(this.context, SyncService.class);
                    intent.putExtra("com.bridato.syncdrive.android.model.util.sync.extra.BACKUP_SESSION", backupSession);
                    // A failing service start is logged and swallowed, and resetBackupStatus still
                    // runs below.
                    try {
                        // The feature flag picks between starting through the service helper and a
                        // plain startService; stopSyncService makes the same choice when stopping.
                        if (this.flagsProvider.get().isStartSyncServiceInForegroundEnabled()) {
                            this.logger.d("j", "start SyncService in foreground as configured from feature flag");
                            this.serviceHelper.startService(SyncService.class, intent);
                        }
                        else {
                            this.logger.d("j", "start SyncService in background");
                            this.context.startService(intent);
                        }
                    }
                    catch (final Exception startException) {
                        this.logger.e("j", "Exception at startService(SyncService.class): %s", startException.getMessage());
                    }
                }
                else {
                    this.logger.d("j", "backup initiated from alarm and sync adapter, start backup using backup helper");
                    final Intent intent = new Intent();
                    intent.putExtra("com.bridato.syncdrive.android.model.util.sync.extra.BACKUP_SESSION", backupSession);
                    this.backupHelperFactory.get().startBackUp(intent);
                }
            }
        // Runs after either the start branch or the finish branch, but not after the early returns
        // above.
        this.backupStatus.resetBackupStatus();
    }
    
    /**
     * Sums item counts across the observers; an empty list gives 0.
     */
    public final int getTotalCount(final List<DataClassTransferObservers> list) {
        int total = 0;
        final Iterator<DataClassTransferObservers> iterator = list.iterator();
        while (iterator.hasNext()) {
            total += iterator.next().getItemCount();
        }
        return total;
    }
    
    /**
     * Sums byte totals in a long; an empty list gives 0.
     */
    public final long getTotalBytes(final List<DataClassTransferObservers> list) {
        long total = 0L;
        final Iterator<DataClassTransferObservers> iterator = list.iterator();
        while (iterator.hasNext()) {
            total += iterator.next().getTotalBytes();
        }
        return total;
    }
    
    /**
     * Collects the primary storage path, the storage directory, backup folder prefixes under it
     * and the matching values for extra storage, all read with read-only detection, into a
     * BackupPathFilter.
     */
    public final BackupPathFilter getStorageInfo() {
        final String primaryPath = this.storageManager.getStoragePath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
        final File storageDir = this.storageManager.getStorageDir(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
        String absolutePath;
        // A missing directory leaves absolutePath null; the prefixes are still built from it, but
        // isPathExcluded ignores them because it tests secondaryPath for emptiness first.
        if (storageDir == null) {
            absolutePath = null;
        }
        else {
            absolutePath = storageDir.getAbsolutePath();
        }
        // Prefix of the primary backup folder under the storage directory, built from the
        // directory path with getPrimaryFolder appended; the next statement does the same with the
        // fallback folder.
        final String secondaryPrefix = android.support.v4.media.b_2
                .a(absolutePath).append(this.transferSettings.getPrimaryFolder()).toString();
        final String secondaryFallbackPrefix = android.support.v4.media.b_2
                .a(absolutePath).append(this.transferSettings.getFallbackFolder()).toString();
        // Without extra storage, includeExtraPaths is false and isPathExcluded never looks at the
        // extra fields.
        final boolean includeExtraPaths = this.storageManager.hasExtraStorage(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
        final String extraPath = this.transferSettings.getExtraStoragePath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
        final File extraDir = this.storageManager.getExtraStorageDir(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
        String absolutePath2;
        if (extraDir == null) {
            absolutePath2 = null;
        }
        else {
            absolutePath2 = extraDir.getAbsolutePath();
        }
        // Argument order matters: the constructor takes primaryPath, secondaryPath,
        // secondaryPrefix, includeExtraPaths, extraPath, extraSecondaryPath, extraSecondaryPrefix,
        // secondaryFallbackPrefix, extraFallbackPrefix, so the extra-storage primary prefix comes
        // before the secondary fallback prefix.
        return new BackupPathFilter(primaryPath, absolutePath, secondaryPrefix, includeExtraPaths, extraPath, absolutePath2, android.support.v4.media.b_2
                .a(absolutePath2).append(this.transferSettings.getPrimaryFolder()).toString(), secondaryFallbackPrefix, android.support.v4.media.b_2
                .a(absolutePath2).append(this.transferSettings.getFallbackFolder()).toString());
    }
    
    /**
     * Picks where UI errors go: the given context when it implements NetworkStateMonitor,
     * otherwise the stored fallback listener unless that is an ErrorListener, in which case null;
     * on null, callers either notify instead or do nothing.
     */
    final NetworkStateMonitor resolveErrorListener(final Context context) {
        if (context instanceof NetworkStateMonitor) {
            return (NetworkStateMonitor)context;
        }
        if (!(this.fallbackListener instanceof ErrorListener)) {
            return this.fallbackListener;
        }
        return null;
    }
    
    /**
     * Returns true only when a process named after this app's package is listed with importance
     * 100, the platform's foreground value; a null process list counts as background.
     */
    public final boolean isAppInForeground() {
        final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = this.activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }
        final String packageName = this.context.getPackageName();
        for (final ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (100 == processInfo.importance && processInfo.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * A backup counts as pending while the state says running or the upload queue still holds
     * items.
     */
    public final boolean hasPendingBackup() {
        return this.backupIdentifiers.isRunning() || !this.getTransport().isQueueEmpty();
    }
    
    /**
     * Contacts backup needs both the contacts.sync setting and the config switch.
     */
    public final boolean isContactBackupSupported() {
        final boolean supported = this.featureSwitches.get().isSettingEnabled("contacts.sync") && this.configProvider.isContactsEnabled();
        this.logger.d("j", "isContactDCSupported %b", supported);
        return supported;
    }
    
    /**
     * When contacts backup is unsupported the contacts status is ignored by passing -1, so only
     * backup_status and mm_backup_status decide.
     */
    public final boolean isAnyBackupRunning() {
        if (this.isContactBackupSupported()) {
            return this.isBackupStatusActive(this.syncStateStore.getContactsBackupStatus(-1));
        }
        return this.isBackupStatusActive(-1);
    }
    
    /**
     * Active means the value 1 in backup_status, mm_backup_status or the given contacts status;
     * missing keys read as -1.
     */
    public final boolean isBackupStatusActive(final int contactsStatus) {
        final int backupStatusValue = this.preferenceStore.getPreferences().getInt("backup_status", -1);
        final int mmBackupStatusValue = this.preferenceStore.getPreferences().getInt("mm_backup_status", -1);
        return 1 == backupStatusValue || 1 == mmBackupStatusValue || 1 == contactsStatus;
    }
    
    /**
     * With recalculate set and a randomize time stored, a changed day count in config produces a
     * new first-sync time and stores the new count; the answer then compares the current time with
     * the stored time.
     */
    public final boolean isFirstSyncRandomizeTimeOver(final boolean recalculate) {
        if (recalculate) {
            final Date date = new Date();
            date.setTime(this.nabUtil.getUpgradeFirstSyncRandomizeTime());
            this.logger.d("j", "recalculateRandomizationTime : Stored randomization time : " + date);
            // A stored time of 0 is never recalculated and makes the check below return true at
            // once, since the current time is above 0.
            if (0L != this.nabUtil.getUpgradeFirstSyncRandomizeTime()) {
                final int calculatedRandomizationConfigDays = this.nabUtil.getCalculatedRandomizationConfigDays();
                final int maxUpgradeContactSyncRandomizeTime2 = this.configProvider.getMaxUpgradeContactSyncRandomizeTime2();
                this.logger.d("j", androidx.compose.foundation.f_2.a("recalculateRandomizationTime : oldConfigDays : ", calculatedRandomizationConfigDays, " currentConfigDays : ", maxUpgradeContactSyncRandomizeTime2));
                // For example a stored day count of 3 against a config value of 5 recomputes and
                // stores a new time; equal counts keep the old one.
                if (calculatedRandomizationConfigDays != maxUpgradeContactSyncRandomizeTime2) {
                    final long calculateFirstSyncTimeOnUpgrade = this.nabUtil.calculateFirstSyncTimeOnUpgrade();
                    date.setTime(calculateFirstSyncTimeOnUpgrade);
                    this.logger.d("j", "randomization time recalculated : " + date);
                    this.nabUtil.setUpgradeFirstSyncRandomizeTime(calculateFirstSyncTimeOnUpgrade);
                    this.nabUtil.setCalculatedRandomizationConfigDays(this.configProvider.getMaxUpgradeContactSyncRandomizeTime2());
                }
            }
        }
        if (System.currentTimeMillis() > this.nabUtil.getUpgradeFirstSyncRandomizeTime()) {
            this.logger.d("j", "randomization : isFirstSyncRandomizeTimeOver : " + recalculate);
            return true;
        }
        this.logger.d("j", "randomization : isFirstSyncRandomizeTimeOver : " + recalculate);
        return false;
    }
    
    /**
     * Returns true when a randomize time was stored (clearing it to 0), or when the account is
     * deactivated and no successful contacts sync time above 0 can be read; otherwise false.
     */
    public final boolean checkFirstSyncAfterUpgrade() {
        boolean result = true;
        if (0L != this.nabUtil.getUpgradeFirstSyncRandomizeTime()) {
            this.nabUtil.setUpgradeFirstSyncRandomizeTime(0L);
        }
        else {
            if (this.syncStateStore.isDvAccountDeactivated()) {
                long lastSuccessSyncTime = 0L;
                // Without the contacts and accounts permissions the stats are not read,
                // lastSuccessSyncTime stays 0 and the result stays true.
                if (this.permissionsManager.get().checkSelfPermissions2(this.context, PermissionGroups.CONTACTS_AND_ACCOUNTS)) {
                    final DataclassesContract.DataclassStatsContract stats = DataclassesContract.DataclassStatsContract.getStats(this.context.getContentResolver(), DataclassesContract.DataclassStatsContract.getStatsUri(this.context), this.nabUtil.getAccountName());
                    if (stats != null) {
                        lastSuccessSyncTime = stats.getLastSuccessSyncTime();
                    }
                }
                this.logger.d("j", "LastSuccessSyncTime:%d", lastSuccessSyncTime);
                if (0L < lastSuccessSyncTime) {
                    result = false;
                }
                return result;
            }
            result = false;
        }
        return result;
    }

    
    /**
     * Returns whether now is past nextSyncIntervalTime; on the very first call, with both stored
     * times 0 and a positive interval, it first schedules the next time one interval from now, so
     * that call returns false.
     */
    protected final boolean isTimeForScheduleSync(final SharedPreferenceDocumentStore sharedPreferenceDocumentStore) {
        final long lastSyncIntervalTime = sharedPreferenceDocumentStore.getLong("last_sync_interval_time", 0L);
        long nextSyncIntervalTime = sharedPreferenceDocumentStore.getLong("nextSyncIntervalTime", 0L);
        // With an interval of 0 or less nothing is stored, nextSyncIntervalTime stays 0 and the
        // check returns true.
        if (0L == nextSyncIntervalTime && 0L == lastSyncIntervalTime && this.accountPropertiesManager.getNabSyncInterval() > 0) {
            // The interval is in hours: an interval of 24 adds 24 × 3600 × 1000 = 86,400,000 ms to
            // the current time.
            sharedPreferenceDocumentStore.putLong("nextSyncIntervalTime", System.currentTimeMillis() + this.accountPropertiesManager.getNabSyncInterval() * 3600 * 1000);
            nextSyncIntervalTime = sharedPreferenceDocumentStore.getLong("nextSyncIntervalTime", 0L);
        }
        final boolean timeForSync = System.currentTimeMillis() > nextSyncIntervalTime;
        this.logger.d("j", "sync: isTimeForScheduleSync :" + timeForSync);
        return timeForSync;
    }
    
    /**
     * Fills transfer attributes from the upload manager's uploaded bytes and counts, fills common
     * attributes for media and call logs, then reports the stopped backup with the three report
     * maps; stopBackup calls it before cancelAll runs.
     */
    public final void saveBackupState() {
        final UploadManager transport = this.getTransport();
        this.backupEventReporter.fillTransferAttributes(this.backupIdentifiers.getContactsProgress(), transport.getUploadedBytesTotal(), transport.getTotalFileCount(), transport.getCompletedCount(), this.initialBackupFlag);
        this.backupEventReporter.fillCommonAttributes(this.backupIdentifiers.getMediaProgress(), this.initialBackupFlag, 0);
        this.backupEventReporter.fillCommonAttributes(this.backupIdentifiers.getCallLogsProgress(), this.initialBackupFlag, 0);
        this.analyticsTracker.reportBackupStopped(this.backupAttributesMapper.toReportMap(this.backupIdentifiers.getContactsProgress()), this.backupAttributesMapper.toReportMap(this.backupIdentifiers.getMediaProgress()), this.backupAttributesMapper.toReportMap(this.backupIdentifiers.getCallLogsProgress()));
    }
    
    /**
     * Reports the transfer totals with the number of pending items as the remaining count, then
     * marks the media backup as failed; handleMediaBackupSuccess below does the same but marks it
     * finished.
     */
    public final void handleMediaBackupError() {
        final UploadManager transport = this.getTransport();
        this.backupEventReporter.fillTransferAttributes(this.backupIdentifiers.getContactsProgress(), transport.getTotalBytes(), transport.getTotalFileCount(), transport.getPendingItems().size(), this.initialBackupFlag);
        this.markMediaBackupError(this.backupIdentifiers.getContactsProgress());
    }
    
    public final void handleMediaBackupSuccess() {
        final UploadManager transport = this.getTransport();
        this.backupEventReporter.fillTransferAttributes(this.backupIdentifiers.getContactsProgress(), transport.getTotalBytes(), transport.getTotalFileCount(), transport.getPendingItems().size(), this.initialBackupFlag);
        this.markMediaBackupFinished(this.backupIdentifiers.getContactsProgress());
    }
    
    /**
     * Stamps initial_sync_key on the first result only, reports completion analytics when tracking
     * is on and a session exists, reports success, and registers the usage listener when
     * usageAllowed is set.
     */
    public final void markMediaBackupFinished(final BackupStats backupStats) {
        this.logger.d("j", "markMediaBackupFinished.called");
        // 0 means no stamp yet; once set, later results keep the first time.
        if (0L == this.preferenceStore.getLong("initial_sync_key", 0L)) {
            this.preferenceStore.putLong("initial_sync_key", System.currentTimeMillis());
        }
        final Map<String, String> reportMap = this.backupAttributesMapper.toReportMap(backupStats);
        if (this.analyticsTracker.isEnabled() && this.currentSession != null) {
            this.contactsAnalytics.reportBackupCompleted(this.isFromAlarm(this.currentSession.getFlags()));
        }
        this.backupStatus.reportSuccessfulBackup(reportMap);
        this.logger.d("j", "markMediaBackupFinished.called attributes : %s , isUsageAllowed : %b ", reportMap, usageAllowed);
        // After registering, usageAllowed is recomputed, so with preventRepeatedUsageCall on a
        // further registration waits until checkPermissionAndStartBackup sets it true again.
        if (usageAllowed) {
            this.usageReporter.registerUsageListener(false);
            this.refreshPreventRepeatedUsage();
        }

    }
    
    /**
     * Reports the given stats through reportFailedMmBackup; stopBackup passes the call-log
     * progress here.
     */
    public final void markContactBackupStarted(final BackupStats backupStats) {
        this.backupStatus.reportFailedMmBackup(this.backupAttributesMapper.toReportMap(backupStats));
    }
    
    /**
     * Reports the given stats through reportSuccessfulMmBackup.
     */
    public final void markContactBackupCompleted(final BackupStats backupStats) {
        this.backupStatus.reportSuccessfulMmBackup(this.backupAttributesMapper.toReportMap(backupStats));
    }
    
    /**
     * Reports a failure only while backup_status is 1; the local state is then reused to mean
     * whether a resetPending flag was consumed.
     */
    public final void markMediaBackupError(final BackupStats backupStats) {
        if (0L == this.preferenceStore.getLong("initial_sync_key", 0L)) {
            this.preferenceStore.putLong("initial_sync_key", System.currentTimeMillis());
        }
        int state;
        // getIntOrZero makes a missing backup_status read as 0, which skips the report.
        if (1 == (state = this.preferenceStore.getIntOrZero("backup_status"))) {
            this.backupStatus.reportFailedBackup(this.backupAttributesMapper.toReportMap(backupStats));
            this.logger.d("j", "markMediaBackupError isUsageAllowed : %b", usageAllowed);
            if (!this.cancelRequested) {
                final SharedPreferences generalPreferences = this.syncStateStore.getGeneralPreferences();
                // A set resetPending flag is removed and suppresses usage registration for this
                // one error; without it, usageAllowed decides.
                if (generalPreferences.getBoolean("resetPending", false)) {
                    generalPreferences.edit().remove("resetPending").apply();
                    state = 1;
                }
                else {
                    state = 0;
                }
                if (state == 0 && usageAllowed) {
                    this.usageReporter.registerUsageListener(false);
                    this.refreshPreventRepeatedUsage();
                }
            }
        }
    }
    
    /**
     * Gate for contacts backup from backupAfterChecking: remote passes may stop with a mobile-data
     * error, non-remote passes in Wi-Fi-only mode without Wi-Fi wait for Wi-Fi unless
     * contactsync_on_anyconnection is true, and every other case resets the contacts status to -1
     * and starts contacts backup with a connection assumed.
     */
    protected final void startManualBackup(final BackupSession session, final boolean isInitialBackup, final Context context, final boolean wifiOnly, final boolean wifi, final boolean manualStartConfirmed, final boolean remoteOrManualBackup, final int flags) {
        this.backupEventReporter.fillConnectivityAttributes(this.backupIdentifiers.getMediaProgress());
        this.logger.w("j", "manualStart ::%b---isInitialBackup ::%b -- manualStartConfirmed ::%b ", remoteOrManualBackup, isInitialBackup, manualStartConfirmed);
        if (remoteOrManualBackup) {
            // The mobile-data stop needs contacts support, the contactBackupWiFiWarning feature
            // and a UI listener; if any is missing the pass goes on to contacts backup despite the
            // Wi-Fi-only setting.
            if (wifiOnly && !wifi && !manualStartConfirmed) {
                final NetworkStateMonitor errorListener = this.resolveErrorListener(context);
                if (this.isContactBackupSupported() && this.flagsProvider.get().isFeatureEnabled("contactBackupWiFiWarning")) {
                    if (errorListener != null) {
                        errorListener.onError("err_backup_on_mobile");
                        session.mediaBackupFinished();
                        return;
                    }
                }
            }
        }
        else if (wifiOnly && !wifi && !Boolean.parseBoolean(this.remoteConfig.getConfig("contactsync_on_anyconnection"))) {
            this.logger.w("j", "Can't make scheduled backup without WiFi.");
            this.startWaitingForWifi2(flags);
            session.mediaBackupFinished();
            return;
        }
        // Clearing the scheduled-sync marker makes this start show its notification and use sync
        // type 1.
        this.scheduleSyncInProgress = false;
        this.syncStateStore.saveContactsBackupStatus(-1);
        this.startContactsBackupIfNeeded(session, true, isInitialBackup);
    }
    
    /**
     * Releases only a non-null lock that is held; a throw from release is logged and not rethrown,
     * so the caller's cleanup continues.
     */
    public final void releaseWakeLock(final PowerManager.WakeLock wakeLock, final String tag) {
        this.logger.d(tag, "releaseWakeLock #wlfs");
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                this.logger.d(tag, "releaseWakeLock: releasing wakeLock #wlfs");
                try {
                    wakeLock.release();
                }
                catch (final Throwable throwable) {
                    this.logger.e(tag, "Exception releasing the wakelock: " + throwable);
                }
            }
            else {
                this.logger.d(tag, "releaseWakeLock: wakeLock is not held. #wlfs");
            }
        }
        else {
            this.logger.d(tag, "releaseWakeLock: wakeLock is null! #wlfs");
        }
    }
    
    /**
     * Entry for a pass: records the session, then either asks the platform to run the sync adapter
     * with the session flags or checks permissions in this process and calls
     * checkPermissionAndStartBackup; with content backup disabled only the skip-analytics check
     * and the session assignment take effect.
     */
    public final void initiateBackup(final Context context, final BackupSession currentSession) {
        this.backUpSkipAnalytics.launchCheckConditionsAndTag(this.permissionsManager);
        this.currentSession = currentSession;
        if (this.configProvider.isBackupContentEnabled()) {
            this.cancelRequested = false;
            final int flags = currentSession.getFlags();
            // The platform sync path needs Marshmallow or later, an alarm pass or sync-adapter
            // backup enabled, bit 0x40 clear and an active account; a session that already has
            // 0x40 set takes the direct path.
            if (this.configProvider.isMarshmallowOrLater() && (this.isFromAlarm(flags) || this.configProvider.isSyncAdapterBackupEnabled()) && (flags & 0x40) <= 0 && !syncStateStore.isDvAccountDeactivated()) {
                final int flagsAdSync = currentSession.getFlags();
                final Bundle extras = new Bundle();
                // force and expedited are the ContentResolver extra keys for a manual, expedited
                // sync; the app's own extras carry the session flags and mark the request as
                // coming from the app.
                extras.putBoolean("force", true);
                extras.putBoolean("expedited", true);
                extras.putBoolean("com.bridato.syncdrive.android.model.util.sync.extra.FLAG_SYNC_FROM_APP", true);
                extras.putInt("com.bridato.syncdrive.android.model.util.sync.extra.FLAGS", flagsAdSync);
                // The authority comes from a resource string and the account from the account
                // helper; requestSync only queues the sync, the backup does not run in this call.
                final String authority = this.context.getString(com.minonia.pcloud.android.syncdrive.R.string.backup_content_authority);
                ContentResolver.requestSync(this.accountProvider.buildAccount(), authority, extras);
            }
            else {
                // Only this branch replaces the stored context.
                this.context = context;
                final int flags2 = currentSession.getFlags();
                this.logger.d("j", androidx.appcompat.widget.r_2.a("initiateBackup ::flags : ", flags2));
                final boolean remoteOrManualBackup = this.isRemoteOrManualBackup(flags2);
                final boolean manualFlag = (flags2 & 0x2) > 0;
                final boolean fromAlarm = (flags2 & 0x4) > 0;
                // A non-alarm remote or manual pass started from an Activity, with contacts backup
                // supported or messages.sync on, may first ask for optional permissions;
                // SyncPermissionCallback receives the session for the follow-up.
                if (!fromAlarm && (remoteOrManualBackup || manualFlag) && (this.isContactBackupSupported() || this.featureSwitches.get().isSettingEnabled("messages.sync")) && context instanceof Activity) {
                    final PermissionRequest buildOptionalRequest = this.permissionsManager.get().buildOptionalRequest(context);
                    if (buildOptionalRequest != null) {
                        this.permissionsManager.get().requestPermission((Activity)context, new SyncPermissionCallback(this, buildOptionalRequest, context, currentSession));
                    }
                    else {
                        this.checkPermissionAndStartBackup(currentSession);
                    }
                }
                else if (fromAlarm) {
                    if (this.checkPermissionBeforeStart(context)) {
                        this.checkPermissionAndStartBackup(currentSession);
                    }
                }
                else {
                    this.checkPermissionAndStartBackup(currentSession);
                }
            }

        }
        else {
            this.logger.d("j", "Backup not starting since content backup disabled");
        }
    }

    
    /**
     * Starts a contacts sync when supported, connected, the contacts sync state from the database
     * is 1, and the pass is either not from an alarm or past its schedule time; returns true when
     * a sync was started or one was already marked running, and finishes the contacts part of the
     * session otherwise.
     */
    protected final boolean startContactsBackupIfNeeded(final BackupSession backupSession, final boolean hasConnection, final boolean initialSync) {
        final boolean fromAlarm = (backupSession.getFlags() & 0x4) > 0;
        boolean started = false;
        // Account_props holds last_sync_interval_time and nextSyncIntervalTime, which
        // isTimeForScheduleSync reads.
        final SharedPreferenceDocumentStore store = SharedPreferenceDocumentStore.open(this.context, "Account_props");
        this.logger.d("j", " startContactsBackupIfNeeded*******: , fromAlarm = %b", fromAlarm);
        if (this.isContactBackupSupported()) {
            if (hasConnection) {
                if (1 == this.nabUtil.getContactsSyncStatsFromDatabase()) {
                    if (!fromAlarm || this.isTimeForScheduleSync(store)) {
                        // A stored status of 1 means a contacts sync is already running, so this
                        // call finishes the session's contacts part yet still returns true.
                        if (1 == this.preferenceStore.getIntOrZero("contacts_backup_status")) {
                            backupSession.contactsBackupFinished();
                        }
                        else {
                            // Status 1 is saved before the sync starts so isBackupStatusActive and
                            // markContactBackupFinished see it as running.
                            this.syncStateStore.saveContactsBackupStatus(1);
                            this.notificationManager.cancelNotification(6558208);
                            if (!this.scheduleSyncInProgress) {
                                this.notificationHandler.onAutoBackupResult(initialSync);
                            }
                            this.analyticsTracker.reportStarted(2);
                            // a scheduled, non-initial sync uses sync type 2, otherwise 1
                            if (!initialSync && this.scheduleSyncInProgress) {
                                final int syncType = 2;
                                // Both branches register the skip-analytics listener and the
                                // shared callback before startSync; the shared callback removes
                                // itself in its completion and failure handlers.
                                this.contactsBackupCallback.bind(backupSession, initialSync);
                                this.callbackRegistry.setSyncType(syncType);
                                this.callbackRegistry.addListener(this.backUpSkipAnalytics);
                                this.callbackRegistry.addListener(this.contactsBackupCallback);
                                this.callbackRegistry.startSync();
                            }
                            else {
                                final int syncType = 1;
                                this.contactsBackupCallback.bind(backupSession, initialSync);
                                this.callbackRegistry.setSyncType(syncType);
                                this.callbackRegistry.addListener(this.backUpSkipAnalytics);
                                this.callbackRegistry.addListener(this.contactsBackupCallback);
                                this.callbackRegistry.startSync();
                            }
                        }
                        started = true;
                    }
                    else {
                        this.logger.d("j", "Sync triggered from alarm but nab sync interval not crossed");
                    }
                }
            }
        }
        else {
            // When contacts backup is unsupported, the schedule success time is stamped and status
            // 2 recorded, which notifies only if a stored status of 1 was left over.
            this.preferenceStore.putLong("last_schedule_sync_sucess_time", System.currentTimeMillis());
            this.markContactBackupFinished(2, initialSync);
        }
        // Every path that neither started nor found a running sync ends the contacts part here,
        // including no connection, a database state other than 1 and a schedule time not yet
        // reached.
        if (!started) {
            backupSession.contactsBackupFinished();
        }
        this.logger.d("j", " startContactsBackupIfNeeded*******: %s ", started);
        return started;
    }
    
    /**
     * Nothing happens on start; progress is only logged.
     */
    @Override
    public final void onBackUpStarted(final BackUpController backUpController) {
    }
    
    @Override
    public final void onBackUpProgress(final BackUpController backUpController, final float progress) {
        this.logger.d("j", "onBackUpProgress");
    }
    
    /**
     * Media completion reports the controller's pending items as byte sum, item count and retry
     * sum (as the remaining count), marks success, then registers this manager on the controller
     * again.
     */
    @Override
    public final void onBackUpCompleted(final BackUpController backUpController) {
        this.backupEventReporter.fillTransferAttributes(this.backupIdentifiers.getContactsProgress(), this.getTotalBytes(backUpController.getPendingItems()), this.getTotalCount(backUpController.getPendingItems()), this.getTotalRemaining(backUpController.getPendingItems()), this.initialBackupFlag);
        this.markMediaBackupFinished(this.backupIdentifiers.getContactsProgress());
        backUpController.addListener(this);
    }
    
    @Override
    public final void onBackUpFailed(final BackUpController backUpController, final int errorCode) {
        // The flags saved by backupAfterChecking decide the remote or manual handling below.
        final int backupFlags = this.backupStatus.getBackupFlags();
        final boolean remoteOrManualBackup = this.isRemoteOrManualBackup(backupFlags);
        final boolean manualFlag = (backupFlags & 0x2) > 0;
        // Code 321 restarts a pass with flags 16 (bit 0x10), which backupAfterChecking reads as
        // skipping every network check.
        if (errorCode == 321) {
            this.startBackupWithFlags(this.context, 16);
        }
        else if (errorCode == 322) {
            this.saveBackupState();
        }
        else if (errorCode == 302) {
            if (remoteOrManualBackup && !manualFlag) {
                final NetworkStateMonitor errorListener = this.resolveErrorListener(this.context);
                if (this.isAnySyncEnabled() && errorListener != null) {
                    errorListener.onError("err_backup_on_mobile");
                }
            }
            else {
                this.logger.w("j", "Can't make scheduled backup without WiFi.");
                this.startWaitingForWifi2(backupFlags);
                if (backUpController instanceof TransferHandle) {
                    this.preferenceStore.putInt("backup_status", 3);
                }
            }
        }
        else if (errorCode == 311) {
            this.logger.w("j", "Error! Can't make backup without WiFi or Mobile Network connected. Turn on WiFi or Mobile Network");
            this.notificationHandler.onSyncError(remoteOrManualBackup ? 6558034 : 6558018);
            final NetworkStateMonitor errorListener2 = this.resolveErrorListener(this.context);
            if (errorListener2 != null && this.isAppInForeground()) {
                if (!this.initialBackupFlag) {
                    errorListener2.onError("err_backup_aborted");
                }
            }
        }
        else {
            this.backupEventReporter.fillTransferAttributes(this.backupIdentifiers.getContactsProgress(), this.getTotalBytes(backUpController.getPendingItems()), this.getTotalCount(backUpController.getPendingItems()), this.getTotalRemaining(backUpController.getPendingItems()), this.initialBackupFlag);
            this.markMediaBackupError(this.backupIdentifiers.getContactsProgress());
        }
        // Re-registers this manager on the controller after every failure code.
        backUpController.addListener(this);
    }
    
    /**
     * Clears the stored server-error flag, marks the update check in progress, starts a new pass
     * with the given flags, then sets the MANUAL_SYNC_INITIATED feedback message.
     */
    public final void handleServerError(final Context context, final int flags) {
        this.preferenceStore.putBoolean("server 500 error", false);
        this.backupStatus.markUpdateCheckInProgress();
        this.startBackupWithFlags(context, flags);
        this.appFeedback.setMessage("MANUAL_SYNC_INITIATED");
    }
    
    /**
     * Marks the state as waiting with the flags minus bit 0x40 (flags 0x44 become 0x04) and starts
     * WaitForWifiService; a failed start is logged and the waiting state stays set.
     */
    public final void startWaitingForWifi2(final int flags) {
        // drop the sync-adapter flag (0x40)
        final int waitFlags = flags & 0xFFFFFFBF;
        this.logger.d("j", "startWaitingForWifi(%d) #WFW", waitFlags);
        this.backupStatus.setWaitingForWifi(true);
        this.backupStatus.setWaitingForWifiFlags(waitFlags);
        final Intent intent = new Intent(this.context, WaitForWifiService.class);
        try {
            this.context.startService(intent);
        }
        catch (final Exception ex) {
            this.logger.d("j", "Exception at startService(WaitForWifiService.class): %s", ex.getMessage());
        }
    }
    
    /**
     * Acquires without a timeout, hence the lint suppression; an already held or null lock is only
     * logged.
     */
    @SuppressLint("WakelockTimeout")
    public final void acquireWakeLock(final PowerManager.WakeLock wakeLock, final String tag) {
        this.logger.d(tag, "acquireWakeLock #wlfs");
        if (wakeLock != null) {
            if (!wakeLock.isHeld()) {
                this.logger.d(tag, "acquireWakeLock: acquiring wakeLock #wlfs");
                wakeLock.acquire();
            }
            else {
                this.logger.d(tag, "acquireWakeLock: wakeLock is already held. #wlfs");
            }
        }
        else {
            this.logger.d(tag, "acquireWakeLock: wakeLock is null! #wlfs");
        }
    }
    
    /**
     * Stops a pass: records stop analytics, sets BACKUP_CANCELLED_NEEDED in the NAB preferences,
     * stamps the schedule time if an mm backup or contacts sync was running, cancels the presenter
     * task, cancels a running contacts sync unless mediaOnly, then cancels all uploads and reports
     * the media part as failed.
     */
    public final void stopBackup(final boolean mediaOnly) {
        this.logger.d("j", "stopBackup.called");
        this.saveBackupState();
        final SharedPreferences.Editor edit = this.nabUtil.getNabPreferences().edit();
        edit.putBoolean("BACKUP_CANCELLED_NEEDED", true);
        edit.apply();
        // The time is stamped from the state before any of the changes below.
        if (this.backupStatus.isMmBackupInProgress() || 1 == this.syncStateStore.getContactsBackupStatus(-1)) {
            this.preferenceStore.putLong("last_schedule_sync_sucess_time", System.currentTimeMillis());
        }
        if (this.backgroundTask != null) {
            this.backgroundTask.cancel();
            this.backgroundTask = null;
        }
        // Default 0 makes a missing status skip the contacts cancel; with status 1 the
        // start-failed notification is shown and the contacts status becomes 3 through
        // markContactBackupFinished before the sync is cancelled.
        final int contactsBackupStatus = this.syncStateStore.getContactsBackupStatus(0);
        if (!mediaOnly && 1 == contactsBackupStatus) {
            if (2 != contactsBackupStatus) {
                this.notificationHandler.onSyncStartFailed();
            }
            this.backupStatus.markUpdateCheckFailed();
            if (1 == contactsBackupStatus) {
                this.markContactBackupFinished(3, false);
            }
            this.logger.d("j", "cancelContactSync");
            this.callbackRegistry.cancelSync();
        }
        // The cancelled mark is set before uploads are cancelled and the error is reported;
        // running is cleared last.
        this.backupIdentifiers.setCancelledByUser(true);
        this.getTransport().cancelAll();
        this.handleMediaBackupError();
        this.markContactBackupStarted(this.backupIdentifiers.getCallLogsProgress());
        this.backupIdentifiers.setRunning(false);
    }
    
    /**
     * True when at least one of call logs, messages, documents, music, photos or videos is both
     * enabled in config and switched on in settings.
     */
    public final boolean isAnySyncEnabled() {
        return (this.configProvider.isCallsEnabled() && this.featureSwitches.get().isSettingEnabled("calllogs.sync")) || (this.configProvider.isMessagesEnabled() && this.featureSwitches.get().isSettingEnabled("messages.sync")) || (this.configProvider.isDocumentsEnabled() && this.featureSwitches.get().isSettingEnabled("document.sync")) || (this.configProvider.isMusicEnabled() && this.featureSwitches.get().isSettingEnabled("music.sync")) || (this.configProvider.isPhotosEnabled() && this.featureSwitches.get().isSettingEnabled("photos.sync")) || (this.configProvider.isVideosEnabled() && this.featureSwitches.get().isSettingEnabled("videos.sync"));
    }
    
    /**
     * Stops the service the same way backupAfterChecking started it, chosen by the same feature
     * flag.
     */
    public final void stopSyncService() {
        if (this.flagsProvider.get().isStartSyncServiceInForegroundEnabled()) {
            this.logger.d("j", "stop SyncService in foreground as configured from feature flag");
            this.serviceHelper.stopService(SyncService.class);
        }
        else {
            this.logger.d("j", "stop SyncService in background");
            this.context.stopService(CommonUtils.newIntent(this.intentFactory, this.context, SyncService.class));
        }
    }
    
    /**
     * Stops WaitForWifiService and clears the waiting state only when waiting; the stored waiting
     * flags are kept, so getBackupState still returns them.
     */
    public final void cancelWaitingForWifi() {
        if (this.backupStatus.isWaitingForWifi()) {
            this.logger.d("j", "cancelWaitingForWifi: Canceling... #WFW");
            this.backupStatus.setWaitingForWifi(false);
            this.context.stopService(new Intent(this.context, WaitForWifiService.class));
        }
        else {
            this.logger.d("j", "cancelWaitingForWifi: App is not waiting for WiFi. #WFW");
        }
    }
    
    /**
     * Main gate after permissions: ends at once if a backup is in progress, runs
     * backupAfterChecking directly for remote passes, and otherwise runs a presenter task whose
     * Boolean result decides between backupAfterChecking, a contacts-only initial pass and
     * finishing the session.
     */
    public final void checkPermissionAndStartBackup(final BackupSession session) {
        final int flags = session.getFlags();
        this.logger.d("j", androidx.appcompat.widget.r_2.a("checkPermissionAndStartBackup ::flags : ", flags));
        if (this.isContactBackupSupported()) {
            // upload contact analytics once, a week after installation
            if ((flags & 4) > 0 && !this.preferenceStore.getBoolean("contacts_analytics_uploaded") && (Long.valueOf(this.syncStateStore.getGeneralPreferences().getLong("app_installed_time", 0L)) + 604800000L < System.currentTimeMillis())) {
                // Runs on a new plain thread that this method does not wait for.
                new Thread(new ContactsAnalyticsRunnable(this)).start();
            }
        }
        // A wait for Wi-Fi left from an earlier pass is cancelled before the in-progress check.
        this.cancelWaitingForWifi();
        if (this.isBackupInProgress()) {
            this.logger.d("j", "Backup already in progress");
            session.mediaBackupFinished();
            session.contactsBackupFinished();
        }
        else {
            final boolean manualStartConfirmed = (flags & 2) > 0;
            final boolean fromAlarm = (flags & 4) > 0;
            final boolean initialSync = (flags & 8) > 0;
            final boolean restoreLastFileInProgress = (flags & 0x10) > 0;
            final boolean missingLocationUri = TextUtils.isEmpty(this.configProvider.getLocationUri());
            final boolean dataConnection = this.networkStateProvider.accepts("Any");
            final boolean contactSyncOnAnyConnection = Boolean.parseBoolean(this.remoteConfig.getConfig("contactsync_on_anyconnection"));
            final SharedPreferenceDocumentStore store = SharedPreferenceDocumentStore.open(this.context, "Account_props");
            final boolean remoteOrManual = this.isRemoteOrManualBackup(flags);
            this.logger.d("j", "startBackup start: isRemoteOrManualBackup=%b, manualStartConfirmed=%b, fromAlarm=%b, restoreLastFileInProgress=%b", remoteOrManual, manualStartConfirmed, fromAlarm, restoreLastFileInProgress);
            if (this.backupListener != null) {
                this.backupListener.onStart();
            }
            this.logger.d("j", "checkPermissionAndStartBackup restoreLastFileInProgress : %b", restoreLastFileInProgress);
            // usageAllowed turns true unless bit 0x10 is set and preventRepeatedUsageCall is on.
            if (!restoreLastFileInProgress || !this.flagsProvider.get().isFeatureEnabled("preventRepeatedUsageCall")) {
                usageAllowed = true;
            }
            // Remote passes send a fixed sync-error code to the notification handler and go
            // straight to backupAfterChecking without the presenter task.
            if (remoteOrManual) {
                this.logger.d("j", "REMOTE_BACKUP : calling syncStateChanged from checkPermissionAndStartBackup ");
                this.notificationHandler.onSyncError(6558018);
                this.backupAfterChecking(session);
            }
            else {
                // A true result continues to backupAfterChecking; false in an initial pass runs
                // contacts backup only and reports media success when contacts did not start, and
                // false otherwise finishes both parts.
                final AbstractTaskCallback abstractTaskCallback = new AbstractTaskCallback() {
                    @Override
                    public final void onSuccess(final Object result) {
                        final SyncBackupManager manager = SyncBackupManager.this;
                        final Boolean response = (Boolean)result;
                        manager.logger.d("j", "AbstractGuiCallback :: onSuccess , response = %s", response);
                        if (response) {
                            manager.backupAfterChecking(session);
                        }
                        else if (initialSync) {
                            manager.logger.d("j", " isInitialBackup : response*******: %s", response);
                            if (!manager.startContactsBackupIfNeeded(session, dataConnection, true)) {
                                manager.handleMediaBackupSuccess();
                            }
                            manager.logger.d("j", " media backup is not started -> signal media backup finished ");
                            session.mediaBackupFinished();
                        }
                        else {
                            manager.logger.d("j", " backupSession.finished() ");
                            session.mediaBackupFinished();
                            session.contactsBackupFinished();
                        }
                    }
                };
                boolean maintainConfig;
                if (fromAlarm) {
                    final boolean mobileAllowed = !this.featureSwitches.get().isSettingEnabled("is.wifi.on");
                    final boolean wifi = this.networkStateProvider.accepts("WiFi");
                    this.logger.d("j", "sync: Alarm triggered");
                    this.appFeedback.setMessage("SCHEDULED_BACKUP");
                    // On an alarm pass a scheduled contacts sync runs when contacts are supported,
                    // the first-sync randomize time has passed (recalculated first), the schedule
                    // time is reached and contacts are pending; it then stores this run time and
                    // the next time one NAB interval later.
                    if (this.isContactBackupSupported() && this.isFirstSyncRandomizeTimeOver(true) && this.isTimeForScheduleSync(store)) {
                        if (this.nabUtil.getContactPendingCount()) {
                            this.logger.d("j", "sync: schedule sync started");
                            this.syncStateStore.saveContactsBackupStatus(-1);
                            this.backupEventReporter.fillConnectivityAttributes(this.backupIdentifiers.getMediaProgress());
                            this.scheduleSyncInProgress = true;
                            this.startContactsBackupIfNeeded(session, dataConnection, initialSync);
                            store.putLong("last_sync_interval_time", System.currentTimeMillis());
                            // Example: with an interval of 12 hours, nextSyncIntervalTime becomes
                            // the stored last time plus 43,200,000 ms.
                            store.putLong("nextSyncIntervalTime", store.getLong("last_sync_interval_time", 0L) + this.accountPropertiesManager.getNabSyncInterval() * 3600 * 1000);
                            final Date date = new Date();
                            date.setTime(store.getLong("last_sync_interval_time", 0L));
                            this.logger.d("j", "sync: Last sync Time = " + date);
                            this.logger.d("j", "sync: Nab sync Interval = %d", this.accountPropertiesManager.getNabSyncInterval());
                            final Date date2 = new Date();
                            date2.setTime(store.getLong("nextSyncIntervalTime", 0L));
                            this.logger.d("j", "sync: Next sync time from UI LastSync + NabSyncInterval = " + date2);
                        }
                        else {
                            this.logger.d("j", "sync: No pending count found, Please add contacts");
                            session.contactsBackupFinished();
                        }
                    }
                    else {
                        session.contactsBackupFinished();
                    }
                    // maintainConfig is false only when a location URI is set, Wi-Fi is off and
                    // either there is no connection or mobile data is not allowed; non-alarm
                    // passes use false.
                    if (!missingLocationUri && !wifi && (!dataConnection || !mobileAllowed)) {
                        maintainConfig = false;
                    }
                    else {
                        maintainConfig = true;
                    }
                    this.logger.d("j", "Starting SyncUtilsTask with maintainConfig=%b (mobileAllowed=%b, anyConnection=%b, wifiConnection=%b, missingSncLocationUri=%b)", maintainConfig, mobileAllowed, dataConnection, wifi, missingLocationUri);
                }
                else {
                    this.logger.d("j", "Starting SyncUtilsTask with maintainConfig=false (since we are not started from an Alarm)");
                    maintainConfig = false;
                }
                // An initial pass on a deactivated account runs contacts backup only and reports
                // media success if none started; a deactivated non-initial pass starts nothing in
                // this block.
                if (initialSync && this.syncStateStore.isDvAccountDeactivated()) {
                    if (!this.startContactsBackupIfNeeded(session, dataConnection, initialSync)) {
                        this.handleMediaBackupSuccess();
                    }
                }
                else if (!syncStateStore.isDvAccountDeactivated()) {
                    final boolean enabled = this.featureSwitches.get().isSettingEnabled("is.wifi.on");
                    final boolean wifi2 = this.networkStateProvider.accepts("WiFi");
                    this.logger.v("j", "Wi-Fi Only1: %b,  data connection: %b,  wifi: %b, contactSyncOnAnyConnection: %b", enabled, dataConnection, wifi2, contactSyncOnAnyConnection);
                    // An initial pass in Wi-Fi-only mode without Wi-Fi waits for Wi-Fi unless
                    // contactsync_on_anyconnection is true; otherwise the presenter task starts
                    // and its reference is kept for stopBackup.
                    if (initialSync && enabled && !wifi2 && !contactSyncOnAnyConnection) {
                        this.logger.w("j", "Initial backup requested on WiFi, but no WiFi available, startingWaitingForWifi.");
                        this.startWaitingForWifi2(flags);
                    }
                    else {
                        this.logger.d("j", " mSyncUtilsTaskFactory.create :  ");
                        this.backgroundTask = this.syncUtilsTaskFactory.createPresenter(abstractTaskCallback, maintainConfig);
                        this.backgroundTask.execute();
                    }
                }
            }
        }
    }
    
    /**
     * Returns whether the required permissions are granted, notifying when they are missing and
     * the resource allows it; missing optional permissions (contacts only on tablets, contacts,
     * SMS and calls otherwise) with a buildable request return false when no notification may be
     * shown, or show a notification otherwise.
     */
    public final boolean checkPermissionBeforeStart(final Context context) {
        boolean showPermissionNotification = this.context.getResources().getBoolean(com.minonia.pcloud.android.syncdrive.R.bool.show_notification_permissions);
        final String[] requiredPermissions = this.permissionsManager.get().getRequiredPermissions();
        final boolean tablet = this.configProvider.isTablet();
        final String[] optionalPermissions = tablet ? PermissionGroups.CONTACTS : PermissionGroups.CONTACTS_SMS_CALL;
        final boolean checkSelfPermissions = this.permissionsManager.get().checkSelfPermissions2(context, requiredPermissions);
        boolean hasRequiredPermissions;
        if (!checkSelfPermissions) {
            if (showPermissionNotification) {
                // Without phone-number permission the other notification is shown and
                // showPermissionNotification is cleared, so if optional permissions are also
                // missing the method returns false rather than notifying twice.
                if (!this.permissionsManager.get().hasPhoneNumbersPermission(context)) {
                    this.notificationManager.showNotification(6554624);
                    showPermissionNotification = false;
                }
                else {
                    this.notificationManager.showNotification(6554368);
                }
            }
               else {
                this.logger.e("j", "checkPermissionBeforeStart: missing permissions");
            }
            hasRequiredPermissions = false;
        }
        else {
            hasRequiredPermissions = true;
        }
        if (!this.permissionsManager.get().checkSelfPermissions2(context, optionalPermissions) && this.permissionsManager.get().buildOptionalRequest(context) != null) {
            if (!showPermissionNotification) {
                this.logger.e("j", "checkPermissionBeforeStart: missing permissions");
                return false;
            }
            this.notificationManager.showNotification(6554368);
        }
        return hasRequiredPermissions;
    }
    
    /**
     * Sums retry counts; callers pass the result as the remaining count in transfer attributes.
     */
    public final int getTotalRemaining(final List<DataClassTransferObservers> list) {
        int total = 0;
        final Iterator<DataClassTransferObservers> iterator = list.iterator();
        while (iterator.hasNext()) {
            total += iterator.next().getRetryCount();
        }
        return total;
    }
    
    /**
     * Bit 0x4 marks an alarm pass: flags 0x44 give true, 0x40 gives false.
     */
    public final boolean isFromAlarm(final int flags) {
        return (flags & 0x4) > 0;
    }
    
    /**
     * Returns the stored wait-for-Wi-Fi flags, which startWaitingForWifi2 sets with bit 0x40
     * cleared.
     */
    public final int getBackupState() {
        return this.backupStatus.getWaitingForWifiFlags();
    }
    
    public final void setBackupCancelled() {
        this.cancelRequested = true;
    }
    
    public final boolean isBackupInProgress() {
        return this.backupStatus.isBackupInProgress();
    }
    
    /**
     * Bit 0x1 or 0x80 set: flags 0x81 and 0x80 give true, 0x02 gives false.
     */
    final boolean isRemoteOrManualBackup(final int flags) {
        return ((flags & 0x1) > 0) || ((flags & 0x80) > 0);
    }
    
    public final boolean isScheduleSyncInProgress() {
        return this.scheduleSyncInProgress;
    }
    
    public final boolean isInitialBackup() {
        return this.initialBackupFlag;
    }
    
    public final boolean isWaitingForWifi() {
        return this.backupStatus.isWaitingForWifi();
    }
    
    public final void resetBackupSession() {
       this.backupStatus.markBackupInProgress();
    }
    
    /**
     * Records contacts status 3, which notifies nothing and clears scheduleSyncInProgress only
     * when the stored status was 1.
     */
    public final void stopScheduledBackup() {
        this.markContactBackupFinished(3, false);
    }
    /**
     * The media part of a pass did not run (no media types selected, or remind-me-later): a
     * backup_status of 1 set at the start goes back to -1, the never-run value, with no success or
     * failure report.
     */
    public final void onMediaBackupSkipped() {
        // The check reads the status reporter, while the write goes to the backup_status key that
        // isBackupStatusActive reads.
        if (this.backupStatus.isBackupInProgress()) {
            this.preferenceStore.putInt("backup_status", -1);
        }
    }

    public final void startBackupState() {
        this.backupStatus.markMmBackupInProgress();

    }

    public final void cancelBackupState() {
        this.backupStatus.markUpdateCheckInProgress();

    }

    public final void stopBackupState() {
         this.backupStatus.markUpdateCheckFailed();
    }

    /**
     * Every call builds a new BackupSession from the flags and passes it to initiateBackup.
     */
    public final void startBackupWithFlags(final Context context, final int flags) {
        this.initiateBackup(context, new BackupSession(flags));
    }

    /**
     * Starts contacts backup now with a zero-flag session, so it counts as non-alarm and ignores
     * the schedule time; a connection is assumed and the pass counts as initial.
     */
    public final boolean startContactBackupNow() {
        return this.startContactsBackupIfNeeded(new BackupSession(0), true, true);
    }

    public final void startInitialBackup(final boolean scheduleSync) {
        // 520 is 0x200 | 0x8, the initial bit plus bit 0x200, which makes backupAfterChecking skip
        // its initial contacts start; 8 sets only the initial bit.
        final int flags = scheduleSync ? 520 : 8;
        this.startBackupWithFlags(this.context, flags);
    }
    
    /**
     * Holds storage paths and backup folder prefixes and answers whether a file path lies under
     * any of them.
     */
    public static final class BackupPathFilter
    {
        private final String extraFallbackPrefix;
        private final String extraPath;
        private final String extraSecondaryPath;
        private final String extraSecondaryPrefix;
        private final boolean includeExtraPaths;
        private final String primaryPath;
        private final String secondaryFallbackPrefix;
        private final String secondaryPath;
        private final String secondaryPrefix;
        
        BackupPathFilter(final String primaryPath, final String secondaryPath, final String secondaryPrefix, final boolean includeExtraPaths, final String extraPath, final String extraSecondaryPath, final String extraSecondaryPrefix, final String secondaryFallbackPrefix, final String extraFallbackPrefix) {
            this.primaryPath = primaryPath;
            this.secondaryPath = secondaryPath;
            this.secondaryPrefix = secondaryPrefix;
            this.includeExtraPaths = includeExtraPaths;
            this.extraPath = extraPath;
            this.extraSecondaryPath = extraSecondaryPath;
            this.extraSecondaryPrefix = extraSecondaryPrefix;
            this.secondaryFallbackPrefix = secondaryFallbackPrefix;
            this.extraFallbackPrefix = extraFallbackPrefix;
        }
        
        /**
         * Matching is a plain string prefix test; an empty or null primaryPath or secondaryPath
         * disables its own checks, and extra storage counts only when includeExtraPaths is set.
         * Example: primaryPath /p and path /p/x give true. A null path throws NullPointerException
         * once a test reaches startsWith.
         */
        public final boolean isPathExcluded(final String path) {
            return (!TextUtils.isEmpty(this.primaryPath) && path.startsWith(this.primaryPath)) || (!TextUtils.isEmpty(this.secondaryPath) && (path.startsWith(this.secondaryPrefix) || path.startsWith(this.secondaryFallbackPrefix))) || (this.includeExtraPaths && ((!TextUtils.isEmpty(this.extraPath) && path.startsWith(this.extraPath)) || (!TextUtils.isEmpty(this.extraSecondaryPath) && (path.startsWith(this.extraSecondaryPrefix) || path.startsWith(this.extraFallbackPrefix)))));
        }
    }
    
    /**
     * Receives the results of the contacts sync started in startContactsBackupIfNeeded for the
     * session bound last.
     */
    private final class BackupSessionCallback implements BackUpListener
    {
        private boolean initialSync;
        private BackupSession session;
        
        /**
         * Called before every startSync; stores the session and the initial flag that the
         * callbacks use.
         */
        public final void bind(final BackupSession session, final boolean initialSync) {
            this.session = session;
            this.initialSync = initialSync;
        }
        
        @Override
        public final void onBackUpCompleted(final BackUpController backUpController) {
            final SyncBackupManager manager = SyncBackupManager.this;
            manager.logger.d("j", " onBackUpCompleted");
            final SharedPreferences.Editor edit = manager.context.getSharedPreferences("ch_prefs", 0).edit();
            // Zeroing the failure time makes the next scheduled failure only record its time,
            // without a notification.
            edit.putLong("last_schedule_sync_failure_time", 0L);
            edit.apply();
            manager.preferenceStore.putLong("last_schedule_sync_sucess_time", System.currentTimeMillis());
            manager.backupEventReporter.fillCommonAttributes(manager.backupIdentifiers.getMediaProgress(), manager.initialBackupFlag, 0);
            manager.markContactBackupFinished(2, this.initialSync);
            manager.nabSyncServiceHandler = manager.nabSyncServiceHandlerFactory.create(new EmptyNabCallback());
            // The service is unbound only in the background with no ongoing tasks.
            if (!manager.isAppInForeground() && !manager.nabSyncServiceHandler.checkForOnGoingTasks()) {
                manager.nabSyncServiceHandler.unBindService();
            }
            manager.analyticsTracker.logEvent("Successful", 2, manager.backupAttributesMapper.toReportMap(manager.backupIdentifiers.getMediaProgress()));
            session.contactsBackupFinished();
            this.session.notifyFinished(SyncBackupManager.this, SyncBackupManager.this.logger);
            SyncBackupManager.this.callbackRegistry.removeListener(this);
        }
        
        @Override
        public final void onBackUpFailed(final BackUpController backUpController, final int errorCode) {
            SyncBackupManager.this.logger.d("j", " onBackUpFailed: %d", errorCode);
            if (errorCode != 0) {
                if (SyncBackupManager.this.isScheduleSyncInProgress()) {
                    // scheduled sync failures are notified at most once per configured interval
                    final SharedPreferences prefs = SyncBackupManager.this.context.getSharedPreferences("ch_prefs", 0);
                    final SharedPreferences.Editor edit = prefs.edit();
                    // With 24 hours configured, a failure 25 hours after the stored time notifies
                    // and restamps, one 2 hours after it does nothing, and the first failure
                    // (stored 0) only stores the time.
                    final long lastFailureTime = prefs.getLong("last_schedule_sync_failure_time", 0L);
                    if (0L < lastFailureTime && System.currentTimeMillis() - lastFailureTime > SyncBackupManager.this.configProvider.getNumberOfHoursContactsNotification() * HOUR_MILLIS) {
                        SyncBackupManager.this.notificationHandler.onContactsSyncFailed(errorCode);
                        edit.putLong("last_schedule_sync_failure_time", System.currentTimeMillis());
                        edit.apply();
                    }
                    if (0L == lastFailureTime) {
                        edit.putLong("last_schedule_sync_failure_time", System.currentTimeMillis());
                        edit.apply();
                    }
                }
                else {
                    SyncBackupManager.this.notificationHandler.onContactsSyncFailed(errorCode);
                }
                SyncBackupManager.this.backupEventReporter.fillCommonAttributes(SyncBackupManager.this.backupIdentifiers.getMediaProgress(), SyncBackupManager.this.initialBackupFlag, errorCode);
                SyncBackupManager.this.backupStatus.reportFailedWithCallback(SyncBackupManager.this.syncStateStore, SyncBackupManager.this.backupAttributesMapper.toReportMap(SyncBackupManager.this.backupIdentifiers.getMediaProgress()));
                SyncBackupManager.this.logger.d("j", "markContactsBackupError.called");
                this.session.notifyFinished(SyncBackupManager.this, SyncBackupManager.this.logger);
                this.session.contactsBackupFinished();
            }
            else {
                SyncBackupManager.this.stopBackupState();
                if (1 == SyncBackupManager.this.syncStateStore.getContactsBackupStatus(0)) {
                    SyncBackupManager.this.stopScheduledBackup();
                }
            }
            // Unregisters for every code, including 0.
            SyncBackupManager.this.callbackRegistry.removeListener(this);
        }
        
        @Override
        public final void onBackUpProgress(final BackUpController backUpController, final float progress) {
            SyncBackupManager.this.logger.d("j", "OnBackupProgress: %f", Float.valueOf(progress));
        }
        
        @Override
        public final void onBackUpStarted(final BackUpController backUpController) {
            // Only fills connectivity attributes for the media progress.
            SyncBackupManager.this.logger.d("j", "onBackUpStarted");
            SyncBackupManager.this.backupEventReporter.fillConnectivityAttributes(SyncBackupManager.this.backupIdentifiers.getMediaProgress());
        }
    }
    /**
     * Exposes the feedback handler that handleServerError and alarm passes write messages to.
     */
    public final AppFeedbackHandler getAppFeedback() {
        return appFeedback;
    }
}
