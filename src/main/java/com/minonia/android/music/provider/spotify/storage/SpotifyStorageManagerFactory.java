/*
 * A Dagger factory whose get() builds a new SpotifyStorageManager around the SharedPreferences
 * returned by its single provider.
 */
package com.minonia.android.music.provider.spotify.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;

public final class SpotifyStorageManagerFactory implements Factory {
    private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

    public SpotifyStorageManagerFactory(javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public final Object get() {
        return new SpotifyStorageManager(sharedPreferencesProvider.get());
    }
}
