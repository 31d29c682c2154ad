package sync.nab;

import com.minonia.android.util.Logger;

import n50.d_2;
import q50.a_2;

/**
 * Each get() returns a new NabSyncServiceHandlerFactoryImpl, using the logger taken from its
 * provider.
 */
public final class NabSyncServiceHandlerFactoryProvider implements d_2 {
    private final a_2<Logger> loggerProvider;

    public NabSyncServiceHandlerFactoryProvider(a_2<Logger> loggerProvider) {
        super();
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        return new NabSyncServiceHandlerFactoryImpl(this.loggerProvider.get());
    }
}
