package app.sync;

import accountmanager.AccountManagerHolder;
import app.auth.AtpConfigurableWrapper;
import app.auth.AuthSdkCallbackWrapper;
import app.presenter.AtpConfigurator;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncServiceFactory implements Factory {

    private final Provider<AtpConfigurator> firstProvider;
    /**
     * Despite its name, this field supplies the AuthSdkCallbackWrapper, which is passed as the
     * second AuthSdkController argument.
     */
    private final Provider<AuthSdkCallbackWrapper> loggerProvider;
    private final Provider<AtpConfigurableWrapper> secondProvider;
    private final Provider<AccountManagerHolder> thirdProvider;

    public SyncServiceFactory(final Provider<AtpConfigurator> firstProvider, final Provider<AuthSdkCallbackWrapper> loggerProvider,
                              final Provider<AtpConfigurableWrapper> secondProvider, final Provider<AccountManagerHolder> thirdProvider) {
        this.firstProvider = firstProvider;
        this.loggerProvider = loggerProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        // The argument order must match the AuthSdkController constructor, and a new controller is
        // built on every get().
        return new AuthSdkController(firstProvider.get(), loggerProvider.get(),
                                      secondProvider.get(), thirdProvider.get());
    }
}
