package com.minonia.android.stories.sharalike;

import app.concurrency.DispatcherProvider;
import com.minonia.salt.util.Log;
import n50.d_2;
import playlistapi.PlaylistDefinitionRemote;
import q50.a_2;

/**
 * Factory class used for injecting the {@link SaveSlideshowHelperImpl}.
 */
public final class SaveSlideshowHelperFactory implements d_2 {

    private final a_2<Log> logProvider;

    private final a_2<PlaylistDefinitionRemote> playlistDefinitionRemoteProvider;

    private final a_2<DispatcherProvider> dispatcherProvider;

    public SaveSlideshowHelperFactory(a_2<Log> logProvider, a_2<PlaylistDefinitionRemote> playlistDefinitionRemoteProvider, a_2<DispatcherProvider> dispatcherProvider) {
        this.logProvider = logProvider;
        this.playlistDefinitionRemoteProvider = playlistDefinitionRemoteProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        // Each call resolves the log, playlist remote and dispatcher providers in that order and
        // returns a new SaveSlideshowHelperImpl. The order must match that constructor's
        // parameters.
        return new SaveSlideshowHelperImpl(logProvider.get(), playlistDefinitionRemoteProvider.get(), dispatcherProvider.get());
    }
}
