/*
 * Dagger factory that returns a new VaultSyncRequestFactory on each get call, handing over the
 * three Provider objects themselves so the manager, handler and logger are resolved only when a
 * request is created.
 */
package app.query;

import android.os.Handler;

import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VaultSyncRequestFactoryProvider implements Factory {
    private final Provider<Handler> handlerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<VaultSyncManager> syncManagerProvider;

    public VaultSyncRequestFactoryProvider(Provider<VaultSyncManager> syncManagerProvider, Provider<Handler> handlerProvider, Provider<Logger> loggerProvider) {
        this.syncManagerProvider = syncManagerProvider;
        this.handlerProvider = handlerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        return new VaultSyncRequestFactory(this.syncManagerProvider, this.handlerProvider, this.loggerProvider);
    }
}
