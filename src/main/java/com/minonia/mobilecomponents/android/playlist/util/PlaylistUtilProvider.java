/*
 * Each get() obtains a Logger from the held provider and wraps it in a new PlaylistUtil; no
 * instance is reused across calls.
 */
package com.minonia.mobilecomponents.android.playlist.util;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

public final class PlaylistUtilProvider implements Factory {
    private final javax.inject.Provider<Logger> utilProvider;

    public PlaylistUtilProvider(javax.inject.Provider<Logger> provider) {
        utilProvider = provider;
    }

    @Override
    public Object get() {
        return new PlaylistUtil(utilProvider.get());
    }
}
