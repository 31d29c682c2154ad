package com.minonia.android.music.provider.spotify.presenter;

import app.music3.EvneViaContract;
import app.spotify.SpotifyMusicModel;

import com.minonia.android.music.provider.spotify.coroutines.CoroutineContextProvider;

import hn.SpotifyMusicView;

import n50.d_2;

/**
 * Builds a new SpotifyMusicPresenterImpl on every get() from the four stored providers.
 */
public final class SpotifyPresenterFactory implements d_2 {
    private final q50.a_2<hn.SpotifyMusicView> spotifyMusicViewProvider;

    private final q50.a_2<app.spotify.SpotifyMusicModel> spotifyMusicModelProvider;

    private final q50.a_2<app.music3.EvneViaContract> evneViaContractProvider;

    private final q50.a_2<com.minonia.android.music.provider.spotify.coroutines.CoroutineContextProvider> coroutineContextProviderProvider;

    /**
     * Only stores the providers; none is called until get().
     */
    public SpotifyPresenterFactory(q50.a_2<SpotifyMusicView> spotifyMusicViewProvider,
            q50.a_2<SpotifyMusicModel> spotifyMusicModelProvider,
            q50.a_2<EvneViaContract> evneViaContractProvider,
            q50.a_2<CoroutineContextProvider> coroutineContextProviderProvider) {
        this.spotifyMusicViewProvider = spotifyMusicViewProvider;
        this.spotifyMusicModelProvider = spotifyMusicModelProvider;
        this.evneViaContractProvider = evneViaContractProvider;
        this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    }

    /**
     * Argument order must match the SpotifyMusicPresenterImpl constructor: view, model, picker
     * contract, coroutine context provider. Each provider is asked once per call.
     */
    @Override
    public final Object get() {
        return new SpotifyMusicPresenterImpl(spotifyMusicViewProvider.get(),
                spotifyMusicModelProvider.get(),
                evneViaContractProvider.get(),
                coroutineContextProviderProvider.get()
        );
    }
}
