package app.sync;

import accountmanager.AccountManagerHolder;
import app.auth.AtpConfigurableWrapper;
import app.auth.AuthSdkCallbackWrapper;
import app.presenter.AtpConfigurator;

import n50.d_2;
import q50.a_2;

public final class SyncServiceFactory implements d_2 {

    private final a_2<AtpConfigurator> firstProvider;
    /**
     * Despite its name, this field supplies the AuthSdkCallbackWrapper, which is passed as the
     * second AuthSdkController argument.
     */
    private final a_2<AuthSdkCallbackWrapper> loggerProvider;
    private final a_2<AtpConfigurableWrapper> secondProvider;
    private final a_2<AccountManagerHolder> thirdProvider;

    public SyncServiceFactory(final a_2<AtpConfigurator> firstProvider, final a_2<AuthSdkCallbackWrapper> loggerProvider,
                              final a_2<AtpConfigurableWrapper> secondProvider, final a_2<AccountManagerHolder> thirdProvider) {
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
