package com.minonia.android.music.provider.spotify.search.presenter;

import app.slideshow.music.MusicProviderCallbacks;

import com.minonia.android.music.provider.spotify.coroutines.CoroutineContextProvider;
import com.minonia.android.music.provider.spotify.search.model.SpotifySearchMusicModel;

import n50.d_2;

/**
 * Builds a new SpotifySearchMusicPresenterImpl on every get().
 */
public final class SpotifySearchPresenterFactory implements d_2 {
    private final q50.a_2<MusicProviderCallbacks> musicProviderCallbacksProvider;

    private final q50.a_2<SpotifySearchMusicModel> spotifySearchMusicModelProvider;

    private final q50.a_2<CoroutineContextProvider> coroutineContextProviderProvider;

    /**
     * Only stores the providers; none is called until get().
     */
    public SpotifySearchPresenterFactory(q50.a_2<MusicProviderCallbacks> musicProviderCallbacksProvider,
            q50.a_2<SpotifySearchMusicModel> spotifySearchMusicModelProvider,
            q50.a_2<CoroutineContextProvider> coroutineContextProviderProvider) {
        this.musicProviderCallbacksProvider = musicProviderCallbacksProvider;
        this.spotifySearchMusicModelProvider = spotifySearchMusicModelProvider;
        this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    }

    /**
     * Argument order must match the presenter constructor: callbacks, search model, coroutine
     * context provider.
     */
    @Override
    public final Object get() {
        return new SpotifySearchMusicPresenterImpl(musicProviderCallbacksProvider.get(), spotifySearchMusicModelProvider.get(), coroutineContextProviderProvider.get());
    }
}
