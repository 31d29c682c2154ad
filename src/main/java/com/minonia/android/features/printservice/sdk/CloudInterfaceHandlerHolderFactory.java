/*
 * Produces a CloudInterfaceHandlerHolder for Dagger. get() resolves all six providers once,
 * passing the ThumbnailLoader to the constructor and writing the remaining five values into the
 * holder's package-private fields. That field access works only because both classes share a
 * package.
 */
package com.minonia.android.features.printservice.sdk;

import app.feature.BundleFactory;

import app.share.ShareProvider;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.minonia.android.util.Logger;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudInterfaceHandlerHolderFactory implements Factory
{
    private final Provider<ThumbnailLoader> thumbnailSourceProvider;
    private final Provider<BundleFactory> settingsProvider;
    private final Provider<ShareProvider> clientRepositoryProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<FileContentMapper> contentMapperProvider;
    private final Provider<PrintsDao> dependenciesProvider;

    /**
     * Parameter order is thumbnail loader, settings, share provider, logger, content mapper, then
     * PrintsDao; callers must follow it.
     */
    public CloudInterfaceHandlerHolderFactory(Provider<ThumbnailLoader> thumbnailSource, Provider<BundleFactory> settings, Provider<ShareProvider> clientRepository, Provider<Logger> logger, Provider<FileContentMapper> contentMapper, Provider<PrintsDao> dependencies) {
        this.thumbnailSourceProvider = thumbnailSource;
        this.settingsProvider = settings;
        this.clientRepositoryProvider = clientRepository;
        this.loggerProvider = logger;
        this.contentMapperProvider = contentMapper;
        this.dependenciesProvider = dependencies;
    }
    /**
     * Each call returns a new holder. The holder's settingsProvider field receives the resolved
     * BundleFactory, not the Provider, even though it shares this field's name.
     */
    @Override
    public final Object get() {
        ThumbnailLoader thumbnailLoader = thumbnailSourceProvider.get();
        CloudInterfaceHandlerHolder holder = new CloudInterfaceHandlerHolder(thumbnailLoader);
        holder.settingsProvider = settingsProvider.get();
        holder.clientRepository = clientRepositoryProvider.get();
        holder.logger = loggerProvider.get();
        holder.contentMapper = contentMapperProvider.get();
        holder.dependencies = dependenciesProvider.get();
        return holder;
    }
}
