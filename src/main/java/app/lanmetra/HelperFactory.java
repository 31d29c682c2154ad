/*
 * Dependency-injection factory that builds a new SyncRequestBuilder on every get() call from a
 * logger, the client sync configuration and a clock provider.
 */
package app.lanmetra;

import app.config6.ClientSyncConfigurable;
import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import dagger.internal.Factory;

public final class HelperFactory implements Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ClientSyncConfigurable> repoProvider;
    private final javax.inject.Provider<ClockProvider> utilProvider;

    public HelperFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<ClientSyncConfigurable> repoProvider, javax.inject.Provider<ClockProvider> utilProvider) {
        this.loggerProvider = loggerProvider;
        this.repoProvider = repoProvider;
        this.utilProvider = utilProvider;
    }

    @Override
    public final Object get() {
        Logger logger = this.loggerProvider.get();
        ClientSyncConfigurable clientSyncProvider = this.repoProvider.get();
        ClockProvider clockProvider = this.utilProvider.get();
        // Each call queries all three providers again, so whether those parts are shared depends
        // on how the providers are scoped. This factory keeps no instance.
        return new SyncRequestBuilder(logger, clientSyncProvider, clockProvider);
    }
}
