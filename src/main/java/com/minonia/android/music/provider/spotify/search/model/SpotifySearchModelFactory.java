package com.minonia.android.music.provider.spotify.search.model;

import com.minonia.android.util.Logger;

import n50.d_2;

/**
 * Despite the class name, get() builds a MediaPlayerAudioPlayer with a logger from the stored
 * provider.
 */
public final class SpotifySearchModelFactory implements d_2 {
    private final q50.a_2<Logger> loggerProvider;

    public SpotifySearchModelFactory(q50.a_2<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        return new MediaPlayerAudioPlayer(loggerProvider.get());
    }
}
