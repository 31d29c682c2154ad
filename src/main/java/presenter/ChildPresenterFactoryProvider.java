/*
 * Dagger Factory that hands out a new ChildPresenterFactory on every get call, passing along the
 * seven Providers it was built with. It stores the Providers without checking them, so a null one
 * is only reported when get runs and the ChildPresenterFactory constructor checks it. No Provider
 * is queried here; dependency instances are first fetched when createChildPresenter is called.
 */
package presenter;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Logger;

import auth2.AuthSession;
import app.concurrency.DispatcherProvider;
import preferences.PreferenceStore;
import app.features.RepositoryProvider;

public final class ChildPresenterFactoryProvider implements dagger.internal.Factory {

    public ChildPresenterFactoryProvider(javax.inject.Provider<Logger> logger,
                                         javax.inject.Provider<AuthenticationStorage> authenticationStorageProvider,
                                         javax.inject.Provider<NabUtil> nabUtilProvider,
                                         javax.inject.Provider<AuthSession> authSessionProvider,
                                         javax.inject.Provider<PreferenceStore> preferenceStore,
                                         javax.inject.Provider<RepositoryProvider> repositoryProvider,
                                         javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        // Stored as given, with no null checks; get passes these fields in the parameter order the
        // ChildPresenterFactory constructor expects.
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
        return new ChildPresenterFactory(
                logger,
                authenticationStorage,
                nabUtil,
                authSession,
                preferenceStore,
                repositoryProvider,
                dispatcherProvider);
    }

    private final javax.inject.Provider<Logger> logger;
    private final javax.inject.Provider<AuthenticationStorage> authenticationStorage;
    private final javax.inject.Provider<NabUtil> nabUtil;
    private final javax.inject.Provider<AuthSession> authSession;
    private final javax.inject.Provider<PreferenceStore> preferenceStore;
    private final javax.inject.Provider<RepositoryProvider> repositoryProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

}
