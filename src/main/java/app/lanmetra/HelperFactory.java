package app.lanmetra;

import app.config6.ClientSyncConfigurable;
import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import factory.Factory;

public final class HelperFactory implements Factory {
    private final inject.Provider<Logger> loggerProvider;
    private final inject.Provider<ClientSyncConfigurable> repoProvider;
    private final inject.Provider<ClockProvider> utilProvider;

    public HelperFactory(inject.Provider<Logger> loggerProvider, inject.Provider<ClientSyncConfigurable> repoProvider, inject.Provider<ClockProvider> utilProvider) {
        this.loggerProvider = loggerProvider;
        this.repoProvider = repoProvider;
        this.utilProvider = utilProvider;
    }

    /**
     * Returns a new SyncRequestBuilder on each call, passing the resolved values without a null
     * check here. ListenerFactory and ReceiverFactory check the builder they receive.
     */
    @Override
    public final Object get() {
        Logger logger = this.loggerProvider.get();
        ClientSyncConfigurable clientSyncProvider = this.repoProvider.get();
        ClockProvider clockProvider = this.utilProvider.get();
        return new SyncRequestBuilder(logger, clientSyncProvider, clockProvider);
    }
}
