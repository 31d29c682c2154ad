/*
 * Builds a new AuthSdkController on every get() call from four provider values resolved at that
 * moment. The constructor only stores the providers, and the result is returned as Object, so
 * callers cast it.
 */
package app.sync;

import accountmanager.AccountManagerHolder;
import app.auth.AtpConfigurableWrapper;
import app.auth.AuthSdkCallbackWrapper;
import app.presenter.AtpConfigurator;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncServiceFactory implements Factory {

    private final Provider<AtpConfigurator> atpConfiguratorProvider;
    /**
     * Supplies the AuthSdkCallbackWrapper, which is passed as the second AuthSdkController argument.
     */
    private final Provider<AuthSdkCallbackWrapper> callbackWrapperProvider;
    private final Provider<AtpConfigurableWrapper> configurableWrapperProvider;
    private final Provider<AccountManagerHolder> accountManagerHolderProvider;

    public SyncServiceFactory(final Provider<AtpConfigurator> atpConfiguratorProvider, final Provider<AuthSdkCallbackWrapper> callbackWrapperProvider,
                              final Provider<AtpConfigurableWrapper> configurableWrapperProvider, final Provider<AccountManagerHolder> accountManagerHolderProvider) {
        this.atpConfiguratorProvider = atpConfiguratorProvider;
        this.callbackWrapperProvider = callbackWrapperProvider;
        this.configurableWrapperProvider = configurableWrapperProvider;
        this.accountManagerHolderProvider = accountManagerHolderProvider;
    }

    @Override
    public final Object get() {
        // Values are passed positionally in field order (configurator, callback wrapper,
        // configurable wrapper, account manager holder), and each get() resolves all four again
        // rather than reusing earlier instances.
        return new AuthSdkController(atpConfiguratorProvider.get(), callbackWrapperProvider.get(),
                                      configurableWrapperProvider.get(), accountManagerHolderProvider.get());
    }
}
