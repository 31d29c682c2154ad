package com.minonia.android.features.search.model;

import app.clientsync.mapper.FileNodeMapper;
import app.concurrency.DispatcherProvider;

import clientsync.ClientSyncRepository;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;

import remote.description.RemoteDescriptionFactory;

import n50.d_2;
import q50.a_2;

/**
 * Holds providers rather than instances, so every get() builds a new PictureDescriptionRetriever
 * from freshly resolved dependencies.
 */
public final class PictureDescriptionRetrieverFactory implements d_2 {

    private final a_2<ClientSyncRepository> mediaDbProvider;
    private final a_2<RemoteDescriptionFactory> thumbnailConfigProvider;
    private final a_2<FileNodeMapper> apiProvider;
    private final a_2<LocalThumbnailSource> thumbnailProvider;
    private final a_2<DispatcherProvider> analyticsProvider;

    public PictureDescriptionRetrieverFactory(final a_2<ClientSyncRepository> mediaDbProvider,
                                              final a_2<RemoteDescriptionFactory> thumbnailConfigProvider,
                                              final a_2<FileNodeMapper> apiProvider,
                                              final a_2<LocalThumbnailSource> thumbnailProvider,
                                              final a_2<DispatcherProvider> analyticsProvider) {
        this.mediaDbProvider = mediaDbProvider;
        this.thumbnailConfigProvider = thumbnailConfigProvider;
        this.apiProvider = apiProvider;
        this.thumbnailProvider = thumbnailProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // Arguments follow the retriever constructor's parameter order. Nothing is cached here, so
        // sharing of dependencies depends only on each provider.
        return new PictureDescriptionRetriever(mediaDbProvider.get(), thumbnailConfigProvider.get(),
                apiProvider.get(), thumbnailProvider.get(), analyticsProvider.get());
    }
}
