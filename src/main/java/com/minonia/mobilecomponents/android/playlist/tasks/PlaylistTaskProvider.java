package com.minonia.mobilecomponents.android.playlist.tasks;

import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable;

import settings.AppSettings;

/**
 * Returns a new PlaylistTask on every get(). The six providers are passed on as providers, so no
 * dependency is resolved at this point.
 */
public final class PlaylistTaskProvider implements n50.d_2 {
    private final q50.a_2<ClientSyncManagerFactory> clientSyncManagerProvider;
    private final q50.a_2<ClockProvider> androidUtilProvider;
    private final q50.a_2<DvConfigurable> configurableProvider;
    private final q50.a_2<AppSettings> settingsProvider;
    private final q50.a_2<PlayListApi> playListApiProvider;
    private final q50.a_2<Logger> utilProvider;

    /**
     * The parameter order (logger, playlist API, config, settings, client sync factory, clock)
     * differs from the field order, so callers must pass arguments in this order. No argument is
     * null-checked here.
     */
    public PlaylistTaskProvider(
            q50.a_2<Logger> provider,
            q50.a_2<PlayListApi> provider2,
            q50.a_2<DvConfigurable> provider3,
            q50.a_2<AppSettings> provider4,
            q50.a_2<ClientSyncManagerFactory> provider5,
            q50.a_2<ClockProvider> provider6) {
        utilProvider = provider;
        playListApiProvider = provider2;
        configurableProvider = provider3;
        settingsProvider = provider4;
        clientSyncManagerProvider = provider5;
        androidUtilProvider = provider6;
    }

    @Override
    public Object get() {
        q50.a_2<Logger> provider = utilProvider;
        q50.a_2<PlayListApi> provider2 = playListApiProvider;
        q50.a_2<DvConfigurable> provider3 = configurableProvider;
        q50.a_2<AppSettings> provider4 = settingsProvider;
        q50.a_2<ClientSyncManagerFactory> provider5 = clientSyncManagerProvider;
        q50.a_2<ClockProvider> provider6 = androidUtilProvider;
        return new PlaylistTask(provider, provider2, provider3, provider4, provider5, provider6);
    }
}
