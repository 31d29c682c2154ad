/*
 * Supplies PlaylistTask objects through dagger.internal.Factory. Six providers are stored as given
 * and, on each get(), handed unresolved to a new PlaylistTask. No logger, API, configurable,
 * settings, sync manager factory or clock is obtained here, and no null check is made.
 */
package com.minonia.mobilecomponents.android.playlist.tasks;

import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable;

import settings.AppSettings;

public final class PlaylistTaskProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<ClientSyncManagerFactory> clientSyncManagerProvider;
    /**
     * Provider of the ClockProvider, passed sixth.
     */
    private final javax.inject.Provider<ClockProvider> androidUtilProvider;
    private final javax.inject.Provider<DvConfigurable> configurableProvider;
    /**
     * Provider of AppSettings, passed fourth.
     */
    private final javax.inject.Provider<AppSettings> settingsProvider;
    private final javax.inject.Provider<PlayListApi> playListApiProvider;
    /**
     * Provider of the Logger, passed first.
     */
    private final javax.inject.Provider<Logger> utilProvider;

    public PlaylistTaskProvider(
            javax.inject.Provider<Logger> provider,
            javax.inject.Provider<PlayListApi> provider2,
            javax.inject.Provider<DvConfigurable> provider3,
            javax.inject.Provider<AppSettings> provider4,
            javax.inject.Provider<ClientSyncManagerFactory> provider5,
            javax.inject.Provider<ClockProvider> provider6) {
        utilProvider = provider;
        playListApiProvider = provider2;
        configurableProvider = provider3;
        settingsProvider = provider4;
        clientSyncManagerProvider = provider5;
        androidUtilProvider = provider6;
    }

    @Override
    public Object get() {
        javax.inject.Provider<Logger> provider = utilProvider;
        javax.inject.Provider<PlayListApi> provider2 = playListApiProvider;
        javax.inject.Provider<DvConfigurable> provider3 = configurableProvider;
        javax.inject.Provider<AppSettings> provider4 = settingsProvider;
        javax.inject.Provider<ClientSyncManagerFactory> provider5 = clientSyncManagerProvider;
        javax.inject.Provider<ClockProvider> provider6 = androidUtilProvider;
        // A new PlaylistTask is made per call. The argument order must match PlaylistTask's
        // parameters, which this class mirrors in its own constructor.
        return new PlaylistTask(provider, provider2, provider3, provider4, provider5, provider6);
    }
}
