package sync.nab;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Logger;
import com.torsavio.android.sync.rpc.ISyncManager;

import javax.inject.Provider;

import session.TokenStore;

/**
 * Hands out NabSyncServiceHandlerImpl instances that share one logger and the sync manager that
 * runs their calls. The overload without a callback gives a handler that never calls back.
 */
public final class NabSyncServiceHandlerFactoryImpl implements NabSyncServiceHandlerFactory {
    private final Logger logger;
    private final Provider<ISyncManager> syncManagerProvider;
    private final Provider<AuthenticationStorage> signInProvider;
    private final Provider<TokenStore> engineTokensProvider;

    public NabSyncServiceHandlerFactoryImpl(Logger logger, Provider<ISyncManager> syncManagerProvider) {
        this(logger, syncManagerProvider, null, null);
    }

    /** Handlers whose calls carry the web sign-in to the sync engine (see NabSyncServiceHandlerImpl). */
    public NabSyncServiceHandlerFactoryImpl(Logger logger, Provider<ISyncManager> syncManagerProvider,
            Provider<AuthenticationStorage> signInProvider, Provider<TokenStore> engineTokensProvider) {
        super();
        this.logger = logger;
        this.syncManagerProvider = syncManagerProvider;
        this.signInProvider = signInProvider;
        this.engineTokensProvider = engineTokensProvider;
    }

    @Override
    public final NabSyncServiceHandler create() {
        return new NabSyncServiceHandlerImpl(this.logger, this.syncManagerProvider, this.signInProvider, this.engineTokensProvider, null);
    }

    @Override
    public final NabSyncServiceHandler create(NabCallback callback) {
        return new NabSyncServiceHandlerImpl(this.logger, this.syncManagerProvider, this.signInProvider, this.engineTokensProvider, callback);
    }
}
