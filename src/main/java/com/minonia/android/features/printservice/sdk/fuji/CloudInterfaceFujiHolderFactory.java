/*
 * Builds a CloudInterfaceFujiHolder for Dagger. The constructor only stores thirteen providers.
 * get() creates an empty holder, resolves twelve of the providers once and stores the results in
 * the holder's fields, and copies the FeatureChecker provider across unresolved. Each call
 * therefore yields a separate holder, while whether the resolved objects are shared depends on the
 * providers' own bindings.
 */
package com.minonia.android.features.printservice.sdk.fuji;

import app.feature.BundleFactory;

import app.share.ShareProvider;

import auth2.AuthSession;

import clock.TextComparator;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLinkProvider;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.FileSelveTroTable;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.VaultPathUris;

import clientsync.ClientSyncRepository;

import apiconfig.FeatureChecker;

import apiconfig.SncConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudInterfaceFujiHolderFactory implements Factory
{
    private final Provider<VaultPathUris> clientSyncProvider;
    private final Provider<BundleFactory> settingsProvider;
    private final Provider<AuthSession> sdkHelperProvider;
    private final Provider<DataConverter> mediaUtilsProvider;
    private final Provider<TextComparator> preferencesProvider;
    private final Provider<ThumbnailLinkProvider> thumbnailHelperProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ThumbnailLoader> thumbnailSourceProvider;
    private final Provider<ClientSyncRepository> metadataStoreProvider;
    private final Provider<SncConfigManager> nabConfigProvider;
    private final Provider<FileSelveTroTable> clientSyncManagerProvider;
    private final Provider<ShareProvider> repositoryProvider;
    /**
     * Stored here and later handed on as a Provider; this class never resolves it.
     */
    private final Provider<FeatureChecker> nabInfoProvider;

    /**
     * Parameter order differs from the field order, and callers must match it. The ShareProvider
     * comes third, and near the end the order is SncConfigManager, FileSelveTroTable,
     * ClientSyncRepository, ThumbnailLoader, FeatureChecker. All these types differ, so a
     * misplaced argument fails to compile rather than binding silently.
     */
    public CloudInterfaceFujiHolderFactory(Provider<VaultPathUris> clientSyncProvider, Provider<BundleFactory> settings, Provider<ShareProvider> repository, Provider<AuthSession> sdkHelper, Provider<DataConverter> mediaUtils, Provider<TextComparator> preferences, Provider<ThumbnailLinkProvider> thumbnailHelper, Provider<Logger> logger, Provider<SncConfigManager> nabConfig, Provider<FileSelveTroTable> clientSyncManager, Provider<ClientSyncRepository> metadataStore, Provider<ThumbnailLoader> thumbnailSource, Provider<FeatureChecker> nabInfoProvider) {
        this.clientSyncProvider = clientSyncProvider;
        this.settingsProvider = settings;
        this.repositoryProvider = repository;
        this.sdkHelperProvider = sdkHelper;
        this.mediaUtilsProvider = mediaUtils;
        this.preferencesProvider = preferences;
        this.thumbnailHelperProvider = thumbnailHelper;
        this.loggerProvider = logger;
        this.nabConfigProvider = nabConfig;
        this.clientSyncManagerProvider = clientSyncManager;
        this.metadataStoreProvider = metadataStore;
        this.thumbnailSourceProvider = thumbnailSource;
        this.nabInfoProvider = nabInfoProvider;
    }
    @Override
    public final Object get() {
        // Fields are assigned one at a time, so the holder is complete only at return. The order
        // of the assignments affects nothing beyond the order in which the providers are called.
        CloudInterfaceFujiHolder holder = new CloudInterfaceFujiHolder();
        holder.clientSyncProvider = clientSyncProvider.get();
        holder.settings = settingsProvider.get();
        holder.repository = repositoryProvider.get();
        holder.sdkHelper = sdkHelperProvider.get();
        holder.mediaUtils = mediaUtilsProvider.get();
        holder.preferences = preferencesProvider.get();
        holder.thumbnailHelper = thumbnailHelperProvider.get();
        holder.logger = loggerProvider.get();
        holder.nabConfig = nabConfigProvider.get();
        holder.clientSyncManager = clientSyncManagerProvider.get();
        holder.metadataStore = metadataStoreProvider.get();
        holder.thumbnailSource = thumbnailSourceProvider.get();
        // Copies the Provider reference itself, so this call neither creates nor looks up the
        // FeatureChecker.
        holder.nabInfoProvider = nabInfoProvider;
        return holder;
    }
}
