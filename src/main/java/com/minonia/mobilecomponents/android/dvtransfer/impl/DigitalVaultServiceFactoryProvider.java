package com.minonia.mobilecomponents.android.dvtransfer.impl;

import app.analytics5.AnalyticsService;
import app.download2.DownloadRequestFactory;
import app.features.FeatureAvailability;
import app.features.RepositoryProvider;
import app.features.UsageProvider;
import app.notification.NotificationFacade;
import app.query.VaultSyncManager;
import app.service2.ItemDao;
import apiconfig.ConfigProperties;
import apiconfig.DeviceMemoryInfo;
import apiconfig.SncConfigManager;
import apiconfig.UserAgentProvider;
import auth2.AuthSession;
import clientsync.ClientSyncRepository;
import clientsync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.android.util.Logger;
import mediadate.VideoCreationDateResolver;
import preferences.PreferenceStore;
import remote.description.FileCache;
import thumbnails.validation.LocalCacheValidatorFactory;

import n50.d_2;

import q50.a_2;

/**
 * Fields are known by their type argument, not their name; for example itemsProvider holds the
 * SncConfigManager provider and accountProvider the ItemDao provider. get() returns a new
 * DvTransferSyncHelper each call.
 */
public final class DigitalVaultServiceFactoryProvider implements d_2 {
    private final a_2<SncConfigManager> itemsProvider;
    private final a_2<AuthSession> fileSystemProvider;
    private final a_2<AuthenticationStorage> mediaStoreProvider;
    private final a_2<UserAgentProvider> metadataProvider;
    private final a_2<FeatureAvailability> uploadQueueProvider;
    private final a_2<ConfigProperties> downloadQueueProvider;
    private final a_2<LocalCacheValidatorFactory> cacheProvider;
    private final a_2<LocalThumbnailSource> thumbnailProvider;
    private final a_2<PrivateFolderThumbnailLoader> privateFolderProvider;
    private final a_2<VideoCreationDateResolver> networkProvider;
    private final a_2<ItemDao> accountProvider;
    private final a_2<SyncState> syncStateProvider;
    private final a_2<DeviceMemoryInfo> preferenceProvider;
    private final a_2<AnalyticsService> deviceInfoProvider;
    private final a_2<PreferenceStore> tokenProvider;
    private final a_2<UsageProvider> observerProvider;
    private final a_2<RepositoryProvider> dispatcherProvider;
    private final a_2<DownloadRequestFactory> clockProvider;
    private final a_2<VaultSyncManager> configProvider;
    private final a_2<NotificationFacade> eventBusProvider;
    private final a_2<SyncSettingsManager> taskProvider;
    private final a_2<Logger> loggerProvider;
    private final a_2<ClientSyncRepository> executorProvider;
    private final a_2<ServiceHelper> serviceHelperProvider;
    private final a_2<FileCache> sessionProvider;

    public DigitalVaultServiceFactoryProvider(a_2<SncConfigManager> itemsProvider,
                                              a_2<AuthSession> fileSystemProvider,
                                              a_2<AuthenticationStorage> mediaStoreProvider,
                                              a_2<UserAgentProvider> metadataProvider,
                                              a_2<FeatureAvailability> uploadQueueProvider,
                                              a_2<ConfigProperties> downloadQueueProvider,
                                              a_2<LocalCacheValidatorFactory> cacheProvider,
                                              a_2<LocalThumbnailSource> thumbnailProvider,
                                              a_2<PrivateFolderThumbnailLoader> privateFolderProvider,
                                              a_2<VideoCreationDateResolver> networkProvider,
                                              a_2<ItemDao> accountProvider,
                                              a_2<SyncState> syncStateProvider,
                                              a_2<DeviceMemoryInfo> preferenceProvider,
                                              a_2<AnalyticsService> deviceInfoProvider,
                                              a_2<PreferenceStore> tokenProvider,
                                              a_2<UsageProvider> observerProvider,
                                              a_2<RepositoryProvider> dispatcherProvider,
                                              a_2<DownloadRequestFactory> clockProvider,
                                              a_2<VaultSyncManager> configProvider,
                                              a_2<NotificationFacade> eventBusProvider,
                                              a_2<SyncSettingsManager> taskProvider,
                                              a_2<Logger> loggerProvider,
                                              a_2<ClientSyncRepository> executorProvider,
                                              a_2<ServiceHelper> serviceHelperProvider,
                                              a_2<FileCache> sessionProvider) {
        // Providers are stored without null checks. A null one fails with NullPointerException in
        // get(), or later inside the helper for the four passed unresolved.
        this.itemsProvider = itemsProvider;
        this.fileSystemProvider = fileSystemProvider;
        this.mediaStoreProvider = mediaStoreProvider;
        this.metadataProvider = metadataProvider;
        this.uploadQueueProvider = uploadQueueProvider;
        this.downloadQueueProvider = downloadQueueProvider;
        this.cacheProvider = cacheProvider;
        this.thumbnailProvider = thumbnailProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.networkProvider = networkProvider;
        this.accountProvider = accountProvider;
        this.syncStateProvider = syncStateProvider;
        this.preferenceProvider = preferenceProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.tokenProvider = tokenProvider;
        this.observerProvider = observerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
        this.eventBusProvider = eventBusProvider;
        this.taskProvider = taskProvider;
        this.loggerProvider = loggerProvider;
        this.executorProvider = executorProvider;
        this.serviceHelperProvider = serviceHelperProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * 21 of the 25 providers are resolved here, left to right, on every call. An exception from
     * one get() stops the later ones and no helper is built. privateFolderProvider,
     * accountProvider, observerProvider and taskProvider are handed over unresolved, so their
     * get() runs only when the helper calls it. Unlike the back-up and restore factories, resolved
     * values are not null-checked before construction.
     */
    @Override
    public final Object get() {
        // Some dependencies are passed as providers and resolved later by the helper.
        return new DvTransferSyncHelper(this.itemsProvider.get(), this.fileSystemProvider.get(), this.mediaStoreProvider.get(),
                this.metadataProvider.get(), this.uploadQueueProvider.get(), this.downloadQueueProvider.get(), this.cacheProvider.get(),
                this.thumbnailProvider.get(), this.privateFolderProvider, this.networkProvider.get(), this.accountProvider, this.syncStateProvider.get(),
                this.preferenceProvider.get(), this.deviceInfoProvider.get(), this.tokenProvider.get(), this.observerProvider, this.dispatcherProvider.get(),
                this.clockProvider.get(), this.configProvider.get(), this.eventBusProvider.get(), this.taskProvider, this.loggerProvider.get(),
                this.executorProvider.get(), this.serviceHelperProvider.get(), this.sessionProvider.get());
    }
}
