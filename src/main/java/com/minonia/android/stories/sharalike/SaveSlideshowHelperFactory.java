/*
 * Builds a SaveSlideshowHelperImpl from a log, a playlist definition remote and a dispatcher
 * provider.
 */
package com.minonia.android.stories.sharalike;

import app.concurrency.DispatcherProvider;
import com.minonia.salt.util.Log;

import playlistapi.PlaylistDefinitionRemote;
import javax.inject.Provider;

/**
 * Factory class used for injecting the {@link SaveSlideshowHelperImpl}.
 */
public final class SaveSlideshowHelperFactory implements dagger.internal.Factory {

    private final Provider<Log> logProvider;

    private final Provider<PlaylistDefinitionRemote> playlistDefinitionRemoteProvider;

    private final Provider<DispatcherProvider> dispatcherProvider;

    /**
     * Stores the three providers; none is called until get().
     */
    public SaveSlideshowHelperFactory(Provider<Log> logProvider, Provider<PlaylistDefinitionRemote> playlistDefinitionRemoteProvider, Provider<DispatcherProvider> dispatcherProvider) {
        this.logProvider = logProvider;
        this.playlistDefinitionRemoteProvider = playlistDefinitionRemoteProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Resolves the log, the playlist definition remote and the dispatcher in that order and
     * returns a new helper each time. Unlike the module-backed factories in this package, it takes
     * no module and does no null checks.
     */
    @Override
    public final Object get() {
        return new SaveSlideshowHelperImpl(logProvider.get(), playlistDefinitionRemoteProvider.get(), dispatcherProvider.get());
    }
}
