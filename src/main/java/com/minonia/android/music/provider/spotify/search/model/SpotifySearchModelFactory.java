/*
 * A Dagger factory whose get() creates a new MediaPlayerAudioPlayer, passing it a Logger from the
 * injected provider.
 */
package com.minonia.android.music.provider.spotify.search.model;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

public final class SpotifySearchModelFactory implements Factory {
    private final javax.inject.Provider<Logger> loggerProvider;

    public SpotifySearchModelFactory(javax.inject.Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        return new MediaPlayerAudioPlayer(loggerProvider.get());
    }
}
