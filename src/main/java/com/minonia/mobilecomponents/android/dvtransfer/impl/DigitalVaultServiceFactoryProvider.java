/*
 * Dagger Factory that assembles a DvTransferSyncHelper from twenty-five providers stored at
 * construction. Each get() builds a new helper. Twenty-one providers are resolved on the spot and
 * their current values are passed. The providers for PrivateFolderThumbnailLoader, ItemDao,
 * UsageProvider and SyncSettingsManager are passed as method references instead. The helper's
 * constructor receives every argument by position in the order the fields are declared, so the
 * constructor parameters, the fields and that call must stay in the same order.
 */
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DigitalVaultServiceFactoryProvider implements Factory {
    /**
     * Fields are assigned once in the constructor and only read in get(); the generic type of each
     * one, not its name, identifies the dependency it supplies.
     */
    private final Provider<SncConfigManager> itemsProvider;
    private final Provider<AuthSession> fileSystemProvider;
    private final Provider<AuthenticationStorage> mediaStoreProvider;
    private final Provider<UserAgentProvider> metadataProvider;
    private final Provider<FeatureAvailability> uploadQueueProvider;
    private final Provider<ConfigProperties> downloadQueueProvider;
    private final Provider<LocalCacheValidatorFactory> cacheProvider;
    private final Provider<LocalThumbnailSource> thumbnailProvider;
    /**
     * One of the four providers handed over as a bound method reference; each time the helper
     * invokes it, privateFolderProvider.get() runs at that moment, so a provider without singleton
     * scope may yield a different loader on each call.
     */
    private final Provider<PrivateFolderThumbnailLoader> privateFolderProvider;
    private final Provider<VideoCreationDateResolver> networkProvider;
    private final Provider<ItemDao> accountProvider;
    /**
     * Resolved eagerly, unlike the ItemDao provider before it, so the helper receives the
     * SyncState value current when it is built.
     */
    private final Provider<SyncState> syncStateProvider;
    private final Provider<DeviceMemoryInfo> preferenceProvider;
    private final Provider<AnalyticsService> deviceInfoProvider;
    private final Provider<PreferenceStore> tokenProvider;
    private final Provider<UsageProvider> observerProvider;
    private final Provider<RepositoryProvider> dispatcherProvider;
    private final Provider<DownloadRequestFactory> clockProvider;
    private final Provider<VaultSyncManager> configProvider;
    private final Provider<NotificationFacade> eventBusProvider;
    private final Provider<SyncSettingsManager> taskProvider;
    /**
     * Resolved once per get(), so the helper receives a fixed Logger instance rather than a
     * provider.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<ClientSyncRepository> executorProvider;
    private final Provider<ServiceHelper> serviceHelperProvider;
    private final Provider<FileCache> sessionProvider;

    /**
     * Parameters are stored without null checks, so a null provider is only noticed in get().
     * Resolved ones fail when get() is called on them. The four method-referenced ones fail as
     * soon as the reference is formed, because a bound method reference evaluates its receiver and
     * throws NullPointerException if it is null.
     */
    public DigitalVaultServiceFactoryProvider(Provider<SncConfigManager> itemsProvider,
                                              Provider<AuthSession> fileSystemProvider,
                                              Provider<AuthenticationStorage> mediaStoreProvider,
                                              Provider<UserAgentProvider> metadataProvider,
                                              Provider<FeatureAvailability> uploadQueueProvider,
                                              Provider<ConfigProperties> downloadQueueProvider,
                                              Provider<LocalCacheValidatorFactory> cacheProvider,
                                              Provider<LocalThumbnailSource> thumbnailProvider,
                                              Provider<PrivateFolderThumbnailLoader> privateFolderProvider,
                                              Provider<VideoCreationDateResolver> networkProvider,
                                              Provider<ItemDao> accountProvider,
                                              Provider<SyncState> syncStateProvider,
                                              Provider<DeviceMemoryInfo> preferenceProvider,
                                              Provider<AnalyticsService> deviceInfoProvider,
                                              Provider<PreferenceStore> tokenProvider,
                                              Provider<UsageProvider> observerProvider,
                                              Provider<RepositoryProvider> dispatcherProvider,
                                              Provider<DownloadRequestFactory> clockProvider,
                                              Provider<VaultSyncManager> configProvider,
                                              Provider<NotificationFacade> eventBusProvider,
                                              Provider<SyncSettingsManager> taskProvider,
                                              Provider<Logger> loggerProvider,
                                              Provider<ClientSyncRepository> executorProvider,
                                              Provider<ServiceHelper> serviceHelperProvider,
                                              Provider<FileCache> sessionProvider) {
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
        // Last of the twenty-five assignments; all fields are final, so they do not change after
        // construction.
        this.sessionProvider = sessionProvider;
    }

    /**
     * Arguments are evaluated left to right, so if one provider's get() throws, the providers
     * after it are never asked and no helper is built; the raw Factory interface makes the
     * declared return type Object.
     */
    @Override
    public final Object get() {
        // Some dependencies are passed as providers and resolved later by the helper.
        return new DvTransferSyncHelper(this.itemsProvider.get(), this.fileSystemProvider.get(), this.mediaStoreProvider.get(),
                this.metadataProvider.get(), this.uploadQueueProvider.get(), this.downloadQueueProvider.get(), this.cacheProvider.get(),
                this.thumbnailProvider.get(), this.privateFolderProvider::get, this.networkProvider.get(), this.accountProvider::get, this.syncStateProvider.get(),
                this.preferenceProvider.get(), this.deviceInfoProvider.get(), this.tokenProvider.get(), this.observerProvider::get, this.dispatcherProvider.get(),
                this.clockProvider.get(), this.configProvider.get(), this.eventBusProvider.get(), this.taskProvider::get, this.loggerProvider.get(),
                this.executorProvider.get(), this.serviceHelperProvider.get(), this.sessionProvider.get());
    }
}
