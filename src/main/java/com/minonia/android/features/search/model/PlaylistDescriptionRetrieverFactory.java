package com.minonia.android.features.search.model;

import app.concurrency.DispatcherProvider;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;

import playlistapi.PlaylistDefinitionDataSource;
import playlistapi.PlaylistDefinitionRemote;

import n50.d_2;
import q50.a_2;

/**
 * Holds providers rather than instances, so every get() builds a new PlaylistDescriptionRetriever
 * from freshly resolved dependencies.
 */
public final class PlaylistDescriptionRetrieverFactory implements d_2 {
    private final a_2<Logger> loggerProvider;
    private final a_2<PlaylistDefinitionRemote> playlistDaoProvider;
    private final a_2<PlaylistDefinitionDataSource> playlistItemDaoProvider;
    private final a_2<DataConverter> preferencesProvider;
    private final a_2<DispatcherProvider> analyticsProvider;

    public PlaylistDescriptionRetrieverFactory(final a_2<Logger> loggerProvider,
                                               final a_2<PlaylistDefinitionRemote> playlistDaoProvider,
                                               final a_2<PlaylistDefinitionDataSource> playlistItemDaoProvider,
                                               final a_2<DataConverter> preferencesProvider,
                                               final a_2<DispatcherProvider> analyticsProvider) {
        this.loggerProvider = loggerProvider;
        this.playlistDaoProvider = playlistDaoProvider;
        this.playlistItemDaoProvider = playlistItemDaoProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // Arguments follow the retriever constructor's parameter order. Nothing is cached here, so
        // sharing of dependencies depends only on each provider.
        return new PlaylistDescriptionRetriever(loggerProvider.get(),
                playlistDaoProvider.get(), playlistItemDaoProvider.get(), preferencesProvider.get(),
                analyticsProvider.get());
    }
}
