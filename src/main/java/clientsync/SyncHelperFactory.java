/*
 * Dagger factory that returns a new SyncState, built with the Logger from its provider, on each
 * get() call.
 */
package clientsync;

import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.util.Logger;

public final class SyncHelperFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;

    public SyncHelperFactory(final javax.inject.Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        return new SyncState(loggerProvider.get());
    }
}
