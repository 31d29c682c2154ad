/*
 * Dependency-injection factory that wraps its two providers in a new ListenerFactory on every
 * get() call.
 */
package app.lanmetra;

import com.minonia.android.util.Logger;
import dagger.internal.Factory;

public final class ListenerFactoryProvider implements Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<SyncRequestBuilder> stateProvider;

    public ListenerFactoryProvider(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<SyncRequestBuilder> stateProvider) {
        this.loggerProvider = loggerProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public final Object get() {
        // The providers are handed over unresolved, so nothing is fetched until create() runs. A
        // null provider fails here, in the ListenerFactory constructor.
        return new ListenerFactory(loggerProvider, stateProvider);
    }
}
