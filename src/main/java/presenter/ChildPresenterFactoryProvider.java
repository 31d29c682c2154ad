package presenter;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Logger;

import auth2.AuthSession;
import app.concurrency.DispatcherProvider;
import preferences.PreferenceStore;
import app.features.RepositoryProvider;

/**
 * Keeps the seven dependency fields and produces a ChildPresenterFactory from them.
 */
public final class ChildPresenterFactoryProvider implements n50.d_2 {

    /**
     * There are no null checks here. A null argument fails only when get() builds the factory,
     * whose constructor rejects it.
     */
    public ChildPresenterFactoryProvider(q50.a_2<Logger> logger,
                                         q50.a_2<AuthenticationStorage> authenticationStorageProvider,
                                         q50.a_2<NabUtil> nabUtilProvider,
                                         q50.a_2<AuthSession> authSessionProvider,
                                         q50.a_2<PreferenceStore> preferenceStore,
                                         q50.a_2<RepositoryProvider> repositoryProvider,
                                         q50.a_2<DispatcherProvider> dispatcherProvider) {
        this.logger = logger;
        this.authenticationStorage = authenticationStorageProvider;
        this.nabUtil = nabUtilProvider;
        this.authSession = authSessionProvider;
        this.preferenceStore = preferenceStore;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        // Every call returns a new factory. Arguments follow the ChildPresenterFactory constructor
        // order.
        return new ChildPresenterFactory(
                logger,
                authenticationStorage,
                nabUtil,
                authSession,
                preferenceStore,
                repositoryProvider,
                dispatcherProvider);
    }

    private final q50.a_2<Logger> logger;
    private final q50.a_2<AuthenticationStorage> authenticationStorage;
    private final q50.a_2<NabUtil> nabUtil;
    private final q50.a_2<AuthSession> authSession;
    private final q50.a_2<PreferenceStore> preferenceStore;
    private final q50.a_2<RepositoryProvider> repositoryProvider;
    private final q50.a_2<DispatcherProvider> dispatcherProvider;

}
