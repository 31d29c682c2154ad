/*
 * A Dagger factory that, on each get, pulls a Logger and ApiCredentials from its providers and
 * builds a new API factory from them.
 */
package app.di.factory;

import app.api.ApiCredentials;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory {
    private final Provider<Logger> utilProvider;
    private final Provider<ApiCredentials> configProvider;

    public ServiceFactory(
            Provider<Logger> utilProvider,
            Provider<ApiCredentials> configProvider) {
        this.utilProvider = utilProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Both providers are queried on every get, not at construction.
        Logger util = utilProvider.get();
        ApiCredentials config = configProvider.get();
        return new SpotifyApiFactory(util, config);
    }
}
