package com.minonia.mobilecomponents.android.playlist.util;

import com.minonia.android.util.Logger;

import n50.d_2;

public final class PlaylistUtilProvider implements d_2 {
    private final q50.a_2<Logger> utilProvider;

    public PlaylistUtilProvider(q50.a_2<Logger> provider) {
        utilProvider = provider;
    }

    /**
     * Resolves the logger on every call and returns a new PlaylistUtil each time.
     */
    @Override
    public Object get() {
        return new PlaylistUtil(utilProvider.get());
    }
}
