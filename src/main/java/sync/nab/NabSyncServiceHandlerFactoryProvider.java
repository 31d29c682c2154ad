package sync.nab;

import com.minonia.android.util.Logger;
import com.torsavio.android.sync.rpc.ISyncManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() returns a new NabSyncServiceHandlerFactoryImpl, using the logger taken from its
 * provider and the sync manager provider.
 */
public final class NabSyncServiceHandlerFactoryProvider implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<ISyncManager> syncManagerProvider;

    public NabSyncServiceHandlerFactoryProvider(Provider<Logger> loggerProvider, Provider<ISyncManager> syncManagerProvider) {
        super();
        this.loggerProvider = loggerProvider;
        this.syncManagerProvider = syncManagerProvider;
    }

    @Override
    public final Object get() {
        return new NabSyncServiceHandlerFactoryImpl(this.loggerProvider.get(), this.syncManagerProvider);
    }
}
