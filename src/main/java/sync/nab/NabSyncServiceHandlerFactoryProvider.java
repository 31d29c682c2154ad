package sync.nab;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() returns a new NabSyncServiceHandlerFactoryImpl, using the logger taken from its
 * provider.
 */
public final class NabSyncServiceHandlerFactoryProvider implements Factory {
    private final Provider<Logger> loggerProvider;

    public NabSyncServiceHandlerFactoryProvider(Provider<Logger> loggerProvider) {
        super();
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        return new NabSyncServiceHandlerFactoryImpl(this.loggerProvider.get());
    }
}
