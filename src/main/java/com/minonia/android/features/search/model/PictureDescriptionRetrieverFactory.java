/*
 * Dagger factory for PictureDescriptionRetriever. The constructor stores five providers without
 * calling them, and each get() call builds a new retriever from whatever the providers return at
 * that moment. A failing or null provider therefore surfaces only when get() runs, as an exception
 * from that call, and no retriever is produced.
 */
package com.minonia.android.features.search.model;

import app.clientsync.mapper.FileNodeMapper;
import app.concurrency.DispatcherProvider;

import clientsync.ClientSyncRepository;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;

import remote.description.RemoteDescriptionFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PictureDescriptionRetrieverFactory implements Factory {

    private final Provider<ClientSyncRepository> mediaDbProvider;
    private final Provider<RemoteDescriptionFactory> thumbnailConfigProvider;
    private final Provider<FileNodeMapper> apiProvider;
    private final Provider<LocalThumbnailSource> thumbnailProvider;
    private final Provider<DispatcherProvider> analyticsProvider;

    /**
     * Providers are kept exactly as passed, with no null checks. Keeping them unresolved lets each
     * get() see the providers' current values.
     */
    public PictureDescriptionRetrieverFactory(final Provider<ClientSyncRepository> mediaDbProvider,
                                              final Provider<RemoteDescriptionFactory> thumbnailConfigProvider,
                                              final Provider<FileNodeMapper> apiProvider,
                                              final Provider<LocalThumbnailSource> thumbnailProvider,
                                              final Provider<DispatcherProvider> analyticsProvider) {
        this.mediaDbProvider = mediaDbProvider;
        this.thumbnailConfigProvider = thumbnailConfigProvider;
        this.apiProvider = apiProvider;
        this.thumbnailProvider = thumbnailProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // Each provider is asked once per call, in argument order, and the results go to the
        // retriever constructor by position, so this order must follow that constructor's
        // parameters.
        return new PictureDescriptionRetriever(mediaDbProvider.get(), thumbnailConfigProvider.get(),
                apiProvider.get(), thumbnailProvider.get(), analyticsProvider.get());
    }
}
