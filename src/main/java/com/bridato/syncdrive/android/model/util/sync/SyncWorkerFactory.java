/*
 * Builds a SyncBackUpController for the dependency graph. The factory holds 31 providers and
 * resolves nothing when it is built. Each call to get resolves the providers in a fixed order and
 * passes the results to one new controller, so every call returns a different controller object.
 * Whether the dependencies inside are shared between controllers depends on how the graph binds
 * each type, not on this class. One provider, the PermissionManager provider, is passed on
 * unresolved, so the controller decides when to obtain that dependency.
 */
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
import upload.UploadActionFactory;
import app.query2.FileController;
import media.query.MediaItemQuery;
import app.cylavik.MineVanService;
import app.notification.NabSyncNotificationCallback;
import permission.PermissionManager;
import preferences.PreferenceStore;
import app.rcs.state.RcsFeatureFlags;
import app.search.session.SearchSession;

import java.util.concurrent.ThreadFactory;

public final class SyncWorkerFactory implements dagger.internal.Factory {
    /**
     * Each field holds a provider rather than the dependency itself, so creating this factory has
     * no side effects on the dependencies.
     */
    private final javax.inject.Provider<TransportClient> transportProvider;
    private final javax.inject.Provider<DigitalVaultBackUpService>digitalVaultService;
    private final javax.inject.Provider<PreferenceStore> stateRepository;
    private final javax.inject.Provider<SncConfigManager> featureFlags;
    private final javax.inject.Provider<AuthSession> userAccounts;
    private final javax.inject.Provider<SyncBackupManager> syncHelperProvider;
    private final javax.inject.Provider<DescriptionItemStore> desktopSettings;
    private final javax.inject.Provider<StorageHandler> storageProvider;
    private final javax.inject.Provider<MediaItemQuery> reminderStore;
    private final javax.inject.Provider<FileController> contactsSource;
    /**
     * The ThreadFactory the controller gets is resolved once for each controller, at the moment
     * get runs.
     */
    private final javax.inject.Provider<ThreadFactory> threadFactory;
    private final javax.inject.Provider<NabSyncNotificationCallback> messageProcessor;
    private final javax.inject.Provider<SyncSettingsManager> preferences;
    private final javax.inject.Provider<Logger> utilLogger;
    /**
     * The SyncState handed to the controller is whatever this provider returns. If the graph binds
     * it as shared, the controller and other users such as the sync runnable see the same running
     * and cancel flags.
     */
    private final javax.inject.Provider<SyncState> syncStateProvider;
    private final javax.inject.Provider<PowerManager> powerManagerProvider;
    private final javax.inject.Provider<FileUtils2> networkUtils;
    private final javax.inject.Provider<ConnectivityMonitor> analyticsSource;
    private final javax.inject.Provider<RcsFeatureFlags> settingsLoader;
    private final javax.inject.Provider<UploadActionFactory> eventPublisher;
    private final javax.inject.Provider<AttributeRecorder> preferenceDefaults;
    private final javax.inject.Provider<AssetScannerSdkManager> assetScannerProvider;
    private final javax.inject.Provider<MessagesServiceFactory> mineVanProvider;
    private final javax.inject.Provider<MineVanService> notifier;
    private final javax.inject.Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider;
    /**
     * This is the only field that get passes on as a provider; it does not resolve it first.
     */
    private final javax.inject.Provider<PermissionManager> contactsPermissions;
    private final javax.inject.Provider<SearchSession> notificationHelper;
    private final javax.inject.Provider<SncConfigRequest> sncConfigProvider;
    private final javax.inject.Provider<BackUpListener> messageOperationFactory;
    private final javax.inject.Provider<Context> context;
    /**
     * Supplies the comparator that orders DescriptionItems by file size, smallest first.
     */
    private final javax.inject.Provider<FileSizeComparator> fileSizeComparatorProvider;

    /**
     * The parameters are in the same order as the fields. The constructor only stores them, so a
     * provider that would fail is not noticed until get is called.
     */
    public SyncWorkerFactory(
            javax.inject.Provider<TransportClient> transportProvider,
            javax.inject.Provider<DigitalVaultBackUpService> digitalVaultService,
            javax.inject.Provider<PreferenceStore> stateRepository,
            javax.inject.Provider<SncConfigManager> featureFlags,
            javax.inject.Provider<AuthSession> userAccounts,
            javax.inject.Provider<SyncBackupManager> syncHelperProvider,
            javax.inject.Provider<DescriptionItemStore> desktopSettings,
            javax.inject.Provider<StorageHandler> storageProvider,
            javax.inject.Provider<MediaItemQuery> reminderStore,
            javax.inject.Provider<FileController> contactsSource,
            javax.inject.Provider<ThreadFactory> threadFactory,
            javax.inject.Provider<NabSyncNotificationCallback> messageProcessor,
            javax.inject.Provider<SyncSettingsManager> preferences,
            javax.inject.Provider<Logger> utilLogger,
            javax.inject.Provider<SyncState> syncStateProvider,
            javax.inject.Provider<PowerManager> powerManagerProvider,
            javax.inject.Provider<FileUtils2> networkUtils,
            javax.inject.Provider<ConnectivityMonitor> analyticsSource,
            javax.inject.Provider<RcsFeatureFlags> settingsLoader,
            javax.inject.Provider<UploadActionFactory> eventPublisher,
            javax.inject.Provider<AttributeRecorder> preferenceDefaults,
            javax.inject.Provider<AssetScannerSdkManager> assetScannerProvider,
            javax.inject.Provider<MessagesServiceFactory> mineVanProvider,
            javax.inject.Provider<MineVanService> notifier,
            javax.inject.Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider,
            javax.inject.Provider<PermissionManager> contactsPermissions,
            javax.inject.Provider<SearchSession> notificationHelper,
            javax.inject.Provider<SncConfigRequest> sncConfigProvider,
            javax.inject.Provider<BackUpListener> messageOperationFactory,
            javax.inject.Provider<Context> context,
            javax.inject.Provider<FileSizeComparator> fileSizeComparatorProvider) {
        // Plain assignments with no null checks; a null provider causes a NullPointerException
        // only when get calls it, or, for contactsPermissions, when the controller uses it.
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

    @Override
    public final Object get() {
        // Java evaluates arguments from left to right, so the providers are called in the order
        // listed here. If one throws, the later providers are never called and no controller is
        // built. The arguments must match the controller constructor's parameters by position.
        // contactsPermissions is the one argument passed without get, so the controller receives
        // the PermissionManager provider itself. The other 30 arguments are resolved instances.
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
