package com.minonia.android.music.provider.spotify.storage;

import android.content.SharedPreferences;

import n50.d_2;

/**
 * Builds a new SpotifyStorageManager on every get() around the SharedPreferences from the stored
 * provider.
 */
public final class SpotifyStorageManagerFactory implements d_2 {
    private final q50.a_2<SharedPreferences> sharedPreferencesProvider;

    public SpotifyStorageManagerFactory(q50.a_2<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public final Object get() {
        return new SpotifyStorageManager(sharedPreferencesProvider.get());
    }
}
