/*
 * A Dagger factory that builds a new SpotifySearchMusicModelImpl on every get(). It supplies the
 * model with a logger, API credentials, music provider callbacks, a Spotify API factory and a
 * Spotify storage manager. All five are taken from providers at call time, not at construction
 * time, so the constructor stores references only. This class keeps no other state and reuses no
 * built model.
 */
package com.minonia.android.music.provider.spotify.search.model;

import app.api.ApiCredentials;
import app.di.factory.SpotifyApiFactory;
import app.slideshow.music.MusicProviderCallbacks;

import com.minonia.android.music.provider.spotify.storage.SpotifyStorageManager;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;

public final class SpotifySearchMusicModelFactory implements Factory {
    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<ApiCredentials> apiCredentialsProvider;

    private final javax.inject.Provider<app.slideshow.music.MusicProviderCallbacks> musicProviderCallbacksProvider;

    private final javax.inject.Provider<SpotifyApiFactory> spotifyApiFactoryProvider;

    private final javax.inject.Provider<SpotifyStorageManager> spotifyStorageManagerProvider;

    /**
     * The parameter order must match the constructor call in get(), because each provider feeds
     * the argument at the same position.
     */
    public SpotifySearchMusicModelFactory(javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<ApiCredentials> apiCredentialsProvider,
            javax.inject.Provider<MusicProviderCallbacks> musicProviderCallbacksProvider,
            javax.inject.Provider<SpotifyApiFactory> spotifyApiFactoryProvider,
            javax.inject.Provider<SpotifyStorageManager> spotifyStorageManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.apiCredentialsProvider = apiCredentialsProvider;
        this.musicProviderCallbacksProvider = musicProviderCallbacksProvider;
        this.spotifyApiFactoryProvider = spotifyApiFactoryProvider;
        this.spotifyStorageManagerProvider = spotifyStorageManagerProvider;
    }

    @Override
    public final Object get() {
        // The providers are queried from left to right. If one of them fails, the later providers
        // are never called and no model is returned.
        return new SpotifySearchMusicModelImpl(loggerProvider.get(), apiCredentialsProvider.get(), musicProviderCallbacksProvider.get(), spotifyApiFactoryProvider.get(), spotifyStorageManagerProvider.get());
    }
}
