/*
 * A Dagger factory that builds a new SpotifySearchMusicPresenterImpl on every get(). The presenter
 * receives music provider callbacks, a SpotifySearchMusicModel and a CoroutineContextProvider, all
 * resolved from the stored providers at that moment. The constructor only saves the three
 * providers and calls none of them.
 */
package com.minonia.android.music.provider.spotify.search.presenter;

import app.slideshow.music.MusicProviderCallbacks;

import com.minonia.android.music.provider.spotify.coroutines.CoroutineContextProvider;
import com.minonia.android.music.provider.spotify.search.model.SpotifySearchMusicModel;

import dagger.internal.Factory;

public final class SpotifySearchPresenterFactory implements Factory {
    private final javax.inject.Provider<MusicProviderCallbacks> musicProviderCallbacksProvider;

    private final javax.inject.Provider<SpotifySearchMusicModel> spotifySearchMusicModelProvider;

    private final javax.inject.Provider<CoroutineContextProvider> coroutineContextProviderProvider;

    public SpotifySearchPresenterFactory(javax.inject.Provider<MusicProviderCallbacks> musicProviderCallbacksProvider,
            javax.inject.Provider<SpotifySearchMusicModel> spotifySearchMusicModelProvider,
            javax.inject.Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
        this.musicProviderCallbacksProvider = musicProviderCallbacksProvider;
        this.spotifySearchMusicModelProvider = spotifySearchMusicModelProvider;
        this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    }

    @Override
    public final Object get() {
        // The arguments are evaluated from left to right: callbacks first, then the model, then
        // the coroutine context provider. Each call produces an independent presenter.
        return new SpotifySearchMusicPresenterImpl(musicProviderCallbacksProvider.get(), spotifySearchMusicModelProvider.get(), coroutineContextProviderProvider.get());
    }
}
