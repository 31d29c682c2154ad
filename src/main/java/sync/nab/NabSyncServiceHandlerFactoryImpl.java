package sync.nab;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.minonia.android.util.Logger;

/**
 * Hands out NabSyncServiceHandlerImpl instances that share one logger. The overload without a
 * callback gives a handler that never calls back.
 */
public final class NabSyncServiceHandlerFactoryImpl implements NabSyncServiceHandlerFactory {
    private final Logger logger;

    public NabSyncServiceHandlerFactoryImpl(Logger logger) {
        super();
        this.logger = logger;
    }

    @Override
    public final NabSyncServiceHandler create() {
        return new NabSyncServiceHandlerImpl(this.logger);
    }

    @Override
    public final NabSyncServiceHandler create(NabCallback callback) {
        return new NabSyncServiceHandlerImpl(this.logger, callback);
    }
}
