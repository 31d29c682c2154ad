/*
 * A Dagger factory that builds a new SpotifyMusicPresenterImpl on every get(). It combines a view,
 * a music model, an EvneViaContract and a coroutine context provider, each taken fresh from its
 * provider. The constructor only keeps the four provider references, and no dependency is resolved
 * before get() runs. Because nothing is cached here, two calls give two presenters, each with
 * whatever its providers return at that moment.
 */
package com.minonia.android.music.provider.spotify.presenter;

import app.music3.EvneViaContract;
import app.spotify.SpotifyMusicModel;

import com.minonia.android.music.provider.spotify.coroutines.CoroutineContextProvider;

import hn.SpotifyMusicView;

import dagger.internal.Factory;

public final class SpotifyPresenterFactory implements Factory {
    private final javax.inject.Provider<hn.SpotifyMusicView> spotifyMusicViewProvider;

    private final javax.inject.Provider<app.spotify.SpotifyMusicModel> spotifyMusicModelProvider;

    private final javax.inject.Provider<app.music3.EvneViaContract> evneViaContractProvider;

    private final javax.inject.Provider<com.minonia.android.music.provider.spotify.coroutines.CoroutineContextProvider> coroutineContextProviderProvider;

    /**
     * The parameter types are the same classes as the fully qualified field types, only written
     * through the imports.
     */
    public SpotifyPresenterFactory(javax.inject.Provider<SpotifyMusicView> spotifyMusicViewProvider,
            javax.inject.Provider<SpotifyMusicModel> spotifyMusicModelProvider,
            javax.inject.Provider<EvneViaContract> evneViaContractProvider,
            javax.inject.Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
        this.spotifyMusicViewProvider = spotifyMusicViewProvider;
        this.spotifyMusicModelProvider = spotifyMusicModelProvider;
        this.evneViaContractProvider = evneViaContractProvider;
        this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    }

    @Override
    public final Object get() {
        // The arguments are evaluated from left to right, so the view provider is asked first and
        // the coroutine context provider last.
        return new SpotifyMusicPresenterImpl(spotifyMusicViewProvider.get(),
                spotifyMusicModelProvider.get(),
                evneViaContractProvider.get(),
                coroutineContextProviderProvider.get()
        );
    }
}
