package com.minonia.android.music.provider.spotify.search.model;

import app.api.ApiCredentials;
import app.di.factory.SpotifyApiFactory;
import app.slideshow.music.MusicProviderCallbacks;

import com.minonia.android.music.provider.spotify.storage.SpotifyStorageManager;
import com.minonia.android.util.Logger;

import n50.d_2;

/**
 * Builds a new SpotifySearchMusicModelImpl on every get().
 */
public final class SpotifySearchMusicModelFactory implements d_2 {
    private final q50.a_2<Logger> loggerProvider;

    private final q50.a_2<ApiCredentials> apiCredentialsProvider;

    private final q50.a_2<app.slideshow.music.MusicProviderCallbacks> musicProviderCallbacksProvider;

    private final q50.a_2<SpotifyApiFactory> spotifyApiFactoryProvider;

    private final q50.a_2<SpotifyStorageManager> spotifyStorageManagerProvider;

    /**
     * Only stores the providers; none is called until get().
     */
    public SpotifySearchMusicModelFactory(q50.a_2<Logger> loggerProvider,
            q50.a_2<ApiCredentials> apiCredentialsProvider,
            q50.a_2<MusicProviderCallbacks> musicProviderCallbacksProvider,
            q50.a_2<SpotifyApiFactory> spotifyApiFactoryProvider,
            q50.a_2<SpotifyStorageManager> spotifyStorageManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.apiCredentialsProvider = apiCredentialsProvider;
        this.musicProviderCallbacksProvider = musicProviderCallbacksProvider;
        this.spotifyApiFactoryProvider = spotifyApiFactoryProvider;
        this.spotifyStorageManagerProvider = spotifyStorageManagerProvider;
    }

    /**
     * Argument order must match the SpotifySearchMusicModelImpl constructor: logger, credentials,
     * callbacks, API factory, storage manager. All five providers are asked on each call.
     */
    @Override
    public final Object get() {
        return new SpotifySearchMusicModelImpl(loggerProvider.get(), apiCredentialsProvider.get(), musicProviderCallbacksProvider.get(), spotifyApiFactoryProvider.get(), spotifyStorageManagerProvider.get());
    }
}
