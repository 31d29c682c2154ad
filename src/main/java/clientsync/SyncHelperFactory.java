package clientsync;

import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.util.Logger;

public final class SyncHelperFactory implements n50.d_2 {

    private final q50.a_2<Logger> loggerProvider;

    public SyncHelperFactory(final q50.a_2<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    /**
     * Returns a new SyncState on every call.
     */
    @Override
    public final Object get() {
        return new SyncState(loggerProvider.get());
    }
}
