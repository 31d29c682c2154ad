/*
 * Supplies PlaylistTaskFactory objects through the dagger.internal.Factory interface. It keeps
 * four providers without checking them, and each get() builds a new factory from them. A null
 * provider is therefore only rejected inside PlaylistTaskFactory's constructor.
 */
package com.minonia.mobilecomponents.android.playlist.tasks;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable;

import request.PlaylistApiRequestBuilder;

public final class PlaylistTaskFactoryProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<DvConfigurable> configurableProvider;
    private final javax.inject.Provider<PlayListApi> playListApiProvider;
    private final javax.inject.Provider<Logger> utilProvider;
    /**
     * Holds the request builder provider despite its name; it is passed fourth.
     */
    private final javax.inject.Provider<PlaylistApiRequestBuilder> settingsProvider;

    public PlaylistTaskFactoryProvider(
            javax.inject.Provider<Logger> provider,
            javax.inject.Provider<PlayListApi> provider2,
            javax.inject.Provider<DvConfigurable> provider3,
            javax.inject.Provider<PlaylistApiRequestBuilder> provider4) {
        utilProvider = provider;
        playListApiProvider = provider2;
        configurableProvider = provider3;
        settingsProvider = provider4;
    }

    @Override
    public Object get() {
        javax.inject.Provider<Logger> provider = utilProvider;
        javax.inject.Provider<PlayListApi> provider2 = playListApiProvider;
        javax.inject.Provider<DvConfigurable> provider3 = configurableProvider;
        javax.inject.Provider<PlaylistApiRequestBuilder> provider4 = settingsProvider;
        // Arguments follow PlaylistTaskFactory's order of logger, API, configurable, request
        // builder; nothing is cached between calls.
        return new PlaylistTaskFactory(provider, provider2, provider3, provider4);
    }
}
