package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;
import android.os.PowerManager;

import app.analytics2.ConnectivityMonitor;
import apiconfig.SncConfigManager;
import auth2.AuthSession;
import app.backup2.BackUpListener;
import clientsync.AttributeRecorder;
import clientsync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.util.DescriptionItemStore;
import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.mobilecomponents.android.minevan.MessagesServiceFactory;
import com.minonia.mobilecomponents.android.storage.StorageHandler;
import events.EventPublisher;
import app.query2.FileController;
import media.query.MediaItemQuery;
import app.cylavik.MineVanService;
import app.notification.NabSyncNotificationCallback;
import permission.PermissionManager;
import preferences.PreferenceStore;
import app.rcs.state.RcsFeatureFlags;
import app.search.session.SearchSession;

import java.util.concurrent.ThreadFactory;

/**
 * Builds a new SyncBackUpController on each get() call. The fields are stored at construction and
 * are only resolved, through their own get(), when a controller is built.
 */
public final class SyncWorkerFactory implements n50.d_2 {
    private final q50.a_2<TransportClient> transportProvider;
    private final q50.a_2<DigitalVaultBackUpService>digitalVaultService;
    private final q50.a_2<PreferenceStore> stateRepository;
    private final q50.a_2<SncConfigManager> featureFlags;
    private final q50.a_2<AuthSession> userAccounts;
    private final q50.a_2<SyncBackupManager> syncHelperProvider;
    private final q50.a_2<DescriptionItemStore> desktopSettings;
    private final q50.a_2<StorageHandler> storageProvider;
    private final q50.a_2<MediaItemQuery> reminderStore;
    private final q50.a_2<FileController> contactsSource;
    private final q50.a_2<ThreadFactory> threadFactory;
    private final q50.a_2<NabSyncNotificationCallback> messageProcessor;
    private final q50.a_2<SyncSettingsManager> preferences;
    private final q50.a_2<Logger> utilLogger;
    private final q50.a_2<SyncState> syncStateProvider;
    private final q50.a_2<PowerManager> powerManagerProvider;
    private final q50.a_2<FileUtils2> networkUtils;
    private final q50.a_2<ConnectivityMonitor> analyticsSource;
    private final q50.a_2<RcsFeatureFlags> settingsLoader;
    private final q50.a_2<EventPublisher> eventPublisher;
    private final q50.a_2<AttributeRecorder> preferenceDefaults;
    private final q50.a_2<AssetScannerSdkManager> assetScannerProvider;
    private final q50.a_2<MessagesServiceFactory> mineVanProvider;
    private final q50.a_2<MineVanService> notifier;
    private final q50.a_2<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider;
    private final q50.a_2<PermissionManager> contactsPermissions;
    private final q50.a_2<SearchSession> notificationHelper;
    private final q50.a_2<SncConfigRequest> sncConfigProvider;
    private final q50.a_2<BackUpListener> messageOperationFactory;
    private final q50.a_2<Context> context;
    private final q50.a_2<FileSizeComparator> fileSizeComparatorProvider;

    /**
     * Parameters are only stored, with no null checks and no get() calls. Their order mirrors the
     * argument list in get(), so a new dependency needs a field, a parameter and an argument added
     * in matching places.
     */
    public SyncWorkerFactory(
            q50.a_2<TransportClient> transportProvider,
            q50.a_2<DigitalVaultBackUpService> digitalVaultService,
            q50.a_2<PreferenceStore> stateRepository,
            q50.a_2<SncConfigManager> featureFlags,
            q50.a_2<AuthSession> userAccounts,
            q50.a_2<SyncBackupManager> syncHelperProvider,
            q50.a_2<DescriptionItemStore> desktopSettings,
            q50.a_2<StorageHandler> storageProvider,
            q50.a_2<MediaItemQuery> reminderStore,
            q50.a_2<FileController> contactsSource,
            q50.a_2<ThreadFactory> threadFactory,
            q50.a_2<NabSyncNotificationCallback> messageProcessor,
            q50.a_2<SyncSettingsManager> preferences,
            q50.a_2<Logger> utilLogger,
            q50.a_2<SyncState> syncStateProvider,
            q50.a_2<PowerManager> powerManagerProvider,
            q50.a_2<FileUtils2> networkUtils,
            q50.a_2<ConnectivityMonitor> analyticsSource,
            q50.a_2<RcsFeatureFlags> settingsLoader,
            q50.a_2<EventPublisher> eventPublisher,
            q50.a_2<AttributeRecorder> preferenceDefaults,
            q50.a_2<AssetScannerSdkManager> assetScannerProvider,
            q50.a_2<MessagesServiceFactory> mineVanProvider,
            q50.a_2<MineVanService> notifier,
            q50.a_2<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider,
            q50.a_2<PermissionManager> contactsPermissions,
            q50.a_2<SearchSession> notificationHelper,
            q50.a_2<SncConfigRequest> sncConfigProvider,
            q50.a_2<BackUpListener> messageOperationFactory,
            q50.a_2<Context> context,
            q50.a_2<FileSizeComparator> fileSizeComparatorProvider) {
        this.transportProvider = transportProvider;
        this.digitalVaultService = digitalVaultService;
        this.stateRepository = stateRepository;
        this.featureFlags = featureFlags;
        this.userAccounts = userAccounts;
        this.syncHelperProvider = syncHelperProvider;
        this.desktopSettings = desktopSettings;
        this.storageProvider = storageProvider;
        this.reminderStore = reminderStore;
        this.contactsSource = contactsSource;
        this.threadFactory = threadFactory;
        this.messageProcessor = messageProcessor;
        this.preferences = preferences;
        this.utilLogger = utilLogger;
        this.syncStateProvider = syncStateProvider;
        this.powerManagerProvider = powerManagerProvider;
        this.networkUtils = networkUtils;
        this.analyticsSource = analyticsSource;
        this.settingsLoader = settingsLoader;
        this.eventPublisher = eventPublisher;
        this.preferenceDefaults = preferenceDefaults;
        this.assetScannerProvider = assetScannerProvider;
        this.mineVanProvider = mineVanProvider;
        this.notifier = notifier;
        this.backUpSkipAnalyticsProvider = backUpSkipAnalyticsProvider;
        this.contactsPermissions = contactsPermissions;
        this.notificationHelper = notificationHelper;
        this.sncConfigProvider = sncConfigProvider;
        this.messageOperationFactory = messageOperationFactory;
        this.context = context;
        this.fileSizeComparatorProvider = fileSizeComparatorProvider;
    }

    /**
     * Returns Object, so callers must cast the result to SyncBackUpController. Every call builds a
     * separate controller; none is cached here.
     */
    @Override
    public final Object get() {
        // Arguments are positional and each field's get() runs once per build, in this order.
        // contactsPermissions is the one argument passed as the field itself rather than its
        // resolved value. Reordering here without changing the SyncBackUpController constructor
        // would hand values to the wrong parameters.
        return new SyncBackUpController(transportProvider.get(),digitalVaultService.get(), stateRepository.get(), featureFlags.get(),
                userAccounts.get(), syncHelperProvider.get(), desktopSettings.get(),
                storageProvider.get(), reminderStore.get(), contactsSource.get(), threadFactory.get(),
                messageProcessor.get(), preferences.get(), utilLogger.get(), syncStateProvider.get(), powerManagerProvider.get(), networkUtils.get(),
                analyticsSource.get(), settingsLoader.get(),
                eventPublisher.get(), preferenceDefaults.get(),
                assetScannerProvider.get(),
                mineVanProvider.get(),
                notifier.get(), backUpSkipAnalyticsProvider.get(), contactsPermissions,
                notificationHelper.get(), sncConfigProvider.get(),
                messageOperationFactory.get(), context.get(), fileSizeComparatorProvider.get());
    }
}
