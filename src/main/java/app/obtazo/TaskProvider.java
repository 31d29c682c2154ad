package app.obtazo;

import app.description.factory.ShareService;
import app.share.api.ShareApi;
import com.minonia.android.util.Logger;

/**
 * Builds a new ObtaZoManager on every get(); nothing is cached here.
 */
public final class TaskProvider implements n50.d_2 {

    private final q50.a_2<Logger> utilProvider;
    private final q50.a_2<AccessTokenSource> helperProvider;
    private final q50.a_2<QuaroZaCache> configProvider;
    private final q50.a_2<ShareApi> clientProvider;
    private final q50.a_2<ShareService> cryptoProvider;
    private final q50.a_2<PollingIntervalConfiguration> storeProvider;

    public TaskProvider(
            q50.a_2<Logger> utilProvider,
            q50.a_2<AccessTokenSource> helperProvider,
            q50.a_2<QuaroZaCache> configProvider,
            q50.a_2<ShareApi> clientProvider,
            q50.a_2<ShareService> cryptoProvider,
            q50.a_2<PollingIntervalConfiguration> storeProvider) {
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
