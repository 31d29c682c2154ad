/*
 * Dagger factory for PlaylistDescriptionRetriever. The constructor only stores five providers, and
 * each get() call creates a new retriever, asking every provider for its value at that moment.
 * Nothing is resolved while the factory is being built, so a provider that throws, or one passed
 * as null, fails only on get(), and that call returns no retriever.
 */
package com.minonia.android.features.search.model;

import app.concurrency.DispatcherProvider;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;

import playlistapi.PlaylistDefinitionDataSource;
import playlistapi.PlaylistDefinitionRemote;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaylistDescriptionRetrieverFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<PlaylistDefinitionRemote> playlistDaoProvider;
    private final Provider<PlaylistDefinitionDataSource> playlistItemDaoProvider;
    private final Provider<DataConverter> preferencesProvider;
    private final Provider<DispatcherProvider> analyticsProvider;

    /**
     * Arguments are assigned unchanged; nothing is validated or resolved here.
     */
    public PlaylistDescriptionRetrieverFactory(final Provider<Logger> loggerProvider,
                                               final Provider<PlaylistDefinitionRemote> playlistDaoProvider,
                                               final Provider<PlaylistDefinitionDataSource> playlistItemDaoProvider,
                                               final Provider<DataConverter> preferencesProvider,
                                               final Provider<DispatcherProvider> analyticsProvider) {
        this.loggerProvider = loggerProvider;
        this.playlistDaoProvider = playlistDaoProvider;
        this.playlistItemDaoProvider = playlistItemDaoProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // Providers are asked once per call, in the order written, and their results go to the
        // retriever constructor by position. Swapping two arguments here changes which dependency
        // each parameter receives.
        return new PlaylistDescriptionRetriever(loggerProvider.get(),
                playlistDaoProvider.get(), playlistItemDaoProvider.get(), preferencesProvider.get(),
                analyticsProvider.get());
    }
}
