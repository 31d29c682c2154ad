package app.di.factory;

import app.api.ApiCredentials;

import com.minonia.android.util.Logger;

import n50.d_2;

import q50.a_2;

public final class ServiceFactory implements d_2 {
    private final a_2<Logger> utilProvider;
    private final a_2<ApiCredentials> configProvider;

    public ServiceFactory(
            a_2<Logger> utilProvider,
            a_2<ApiCredentials> configProvider) {
        this.utilProvider = utilProvider;
        this.configProvider = configProvider;
    }

    /**
     * Both providers are queried on every call, so each get builds a fresh SpotifyApiFactory with
     * current values.
     */
    @Override
    public final Object get() {
        Logger util = utilProvider.get();
        ApiCredentials config = configProvider.get();
        return new SpotifyApiFactory(util, config);
    }
}
