package com.minonia.mobilecomponents.android.playlist.tasks;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable;

import settings.AppSettings;

/**
 * Returns a new PlaylistTaskFactory on every get(). That constructor rejects null providers, so a
 * null passed here throws at get() time, not when this provider is built.
 */
public final class PlaylistTaskFactoryProvider implements n50.d_2 {
    private final q50.a_2<DvConfigurable> configurableProvider;
    private final q50.a_2<PlayListApi> playListApiProvider;
    private final q50.a_2<Logger> utilProvider;
    private final q50.a_2<AppSettings> settingsProvider;

    public PlaylistTaskFactoryProvider(
            q50.a_2<Logger> provider,
            q50.a_2<PlayListApi> provider2,
            q50.a_2<DvConfigurable> provider3,
            q50.a_2<AppSettings> provider4) {
        utilProvider = provider;
        playListApiProvider = provider2;
        configurableProvider = provider3;
        settingsProvider = provider4;
    }

    @Override
    public Object get() {
        q50.a_2<Logger> provider = utilProvider;
        q50.a_2<PlayListApi> provider2 = playListApiProvider;
        q50.a_2<DvConfigurable> provider3 = configurableProvider;
        q50.a_2<AppSettings> provider4 = settingsProvider;
        return new PlaylistTaskFactory(provider, provider2, provider3, provider4);
    }
}
