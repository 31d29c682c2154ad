/*
 * Factory that builds AuthTask objects from injected Providers together with per-call arguments.
 * The constructor rejects any null Provider. createChildPresenter calls get on the Providers at
 * call time, null-checks each result and passes it on, so each AuthTask receives whatever
 * instances the Providers hand out at that moment. Argument indexes in the error messages follow
 * the constructor order, with 8 and 9 used for the callback and the request.
 */
package presenter;

import androidx.appcompat.widget.r_2;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;

import auth2.AuthSession;
import app.concurrency.DispatcherProvider;
import preferences.PreferenceStore;
import app.features.RepositoryProvider;
import app.callback7.TaskCallback;

public final class ChildPresenterFactory {

    public ChildPresenterFactory(
            javax.inject.Provider<Logger> logger,
            javax.inject.Provider<AuthenticationStorage> storage,
            javax.inject.Provider<NabUtil> nabUtil,
            javax.inject.Provider<AuthSession> settings,
            javax.inject.Provider<PreferenceStore> preferenceStore,
            javax.inject.Provider<RepositoryProvider> repositoryProvider,
            javax.inject.Provider<DispatcherProvider> dispatcherProvider){

        // Indexes 1 to 7 give the failing Provider's position in the constructor; for example, an
        // error with index 4 points at settings.
        this.checkArgumentNotNull(logger, 1);
        this.logger = logger;

        this.checkArgumentNotNull(storage, 2);
        this.authenticationStorage = storage;

        this.checkArgumentNotNull(nabUtil, 3);
        this.nabUtil = nabUtil;

        this.checkArgumentNotNull(settings, 4);
        this.authSession = settings;

        this.checkArgumentNotNull(preferenceStore, 5);
        this.preferenceStore = preferenceStore;

        this.checkArgumentNotNull(repositoryProvider, 6);
        this.repositoryProvider = repositoryProvider;

        this.checkArgumentNotNull(dispatcherProvider, 7);
        this.dispatcherProvider = dispatcherProvider;
    }

    public final AuthTask createChildPresenter(final TaskCallback taskCallback, final SncConfigRequest request, final boolean b){
        // Instances are fetched now rather than in the constructor, so each Provider's scoping
        // decides whether tasks share them. The boolean b is passed through as is, since a
        // primitive cannot be null.
        return new AuthTask(
                checkArgumentNotNull(logger.get(), 1),
                checkArgumentNotNull(authenticationStorage.get(), 2),
                checkArgumentNotNull(nabUtil.get(), 3),
                checkArgumentNotNull(authSession.get(), 4),
                checkArgumentNotNull(preferenceStore.get(), 5),
                repositoryProvider,
                checkArgumentNotNull(dispatcherProvider.get(), 7),
                checkArgumentNotNull(taskCallback, 8),
                checkArgumentNotNull(request, 9),
                b);
    }

    /**
     * Returns its argument unchanged so it can wrap an expression inline; a null reference throws
     * NullPointerException built from a fixed text and the index n.
     */
    private static <T> T checkArgumentNotNull(final T reference, final int n) {
        if (reference == null) {
            throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", n));
        }
        return reference;
    }

    private final javax.inject.Provider<Logger> logger;
    private final javax.inject.Provider<AuthenticationStorage> authenticationStorage;
    private final javax.inject.Provider<NabUtil> nabUtil;
    private final javax.inject.Provider<AuthSession> authSession;
    private final javax.inject.Provider<PreferenceStore> preferenceStore;
    private final javax.inject.Provider<RepositoryProvider> repositoryProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

}
