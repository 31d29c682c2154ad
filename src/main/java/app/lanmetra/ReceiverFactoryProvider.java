/*
 * Dependency-injection factory that wraps the logger, SyncRequestBuilder and ErrorParser providers
 * in a new ReceiverFactory on every get() call.
 */
package app.lanmetra;

import app.sync6.ErrorParser;
import com.minonia.android.util.Logger;
import dagger.internal.Factory;

public final class ReceiverFactoryProvider implements Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<SyncRequestBuilder> stateProvider;
    private final javax.inject.Provider<ErrorParser> managerProvider;

    public ReceiverFactoryProvider(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<SyncRequestBuilder> stateProvider, javax.inject.Provider<ErrorParser> managerProvider) {
        this.loggerProvider = loggerProvider;
        this.stateProvider = stateProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public final Object get() {
        // Nothing is fetched here; the providers are resolved only when create() runs. A null
        // provider, however, fails at once in the ReceiverFactory constructor.
        return new ReceiverFactory(loggerProvider, stateProvider, managerProvider);
    }
}
