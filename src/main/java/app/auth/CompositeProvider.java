/*
 * Dagger factory that assembles a new AuthSdkInitializer from the two auth wrappers on each get
 * call. Java evaluates arguments left to right, so the callback wrapper provider is queried before
 * the ATP wrapper provider.
 */
package app.auth;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CompositeProvider implements Factory {
    private final Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider;
    private final Provider<AtpConfigurableWrapper> atpConfigurableWrapperProvider;

    public CompositeProvider(Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider, Provider<AtpConfigurableWrapper> atpConfigurableWrapperProvider) {
        this.authSdkCallbackWrapperProvider = authSdkCallbackWrapperProvider;
        this.atpConfigurableWrapperProvider = atpConfigurableWrapperProvider;
    }

    @Override
    public Object get() {
        return new AuthSdkInitializer(authSdkCallbackWrapperProvider.get(), atpConfigurableWrapperProvider.get());
    }
}
