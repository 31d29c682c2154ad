package app.obtazo;

import app.description.factory.ShareService;
import app.share.api.ShareApi;
import com.minonia.android.util.Logger;

/**
 * Builds a new ObtaZoManager on every get(); nothing is cached here.
 */
public final class TaskProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> utilProvider;
    private final javax.inject.Provider<AccessTokenSource> helperProvider;
    private final javax.inject.Provider<QuaroZaCache> configProvider;
    private final javax.inject.Provider<ShareApi> clientProvider;
    private final javax.inject.Provider<ShareService> cryptoProvider;
    private final javax.inject.Provider<PollingIntervalConfiguration> storeProvider;

    public TaskProvider(
            javax.inject.Provider<Logger> utilProvider,
            javax.inject.Provider<AccessTokenSource> helperProvider,
            javax.inject.Provider<QuaroZaCache> configProvider,
            javax.inject.Provider<ShareApi> clientProvider,
            javax.inject.Provider<ShareService> cryptoProvider,
            javax.inject.Provider<PollingIntervalConfiguration> storeProvider) {
        this.utilProvider = utilProvider;
        this.helperProvider = helperProvider;
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.cryptoProvider = cryptoProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        // Every dependency is resolved at each call except the ShareApi provider, which is passed
        // on unresolved. When a ShareApi is obtained is left to ObtaZoManager.
        return new ObtaZoManager(
                utilProvider.get(),
                helperProvider.get(),
                configProvider.get(),
                clientProvider,
                cryptoProvider.get(),
                storeProvider.get());
    }
}
