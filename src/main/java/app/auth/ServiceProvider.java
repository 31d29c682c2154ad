/*
 * Dagger factory that builds a new AuthSdkCallbackAdapter on every get call around the
 * AuthSdkCallbackWrapper its provider returns.
 */
package app.auth;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceProvider implements Factory {
    private final Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider;

    public ServiceProvider(Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider) {
        this.authSdkCallbackWrapperProvider = authSdkCallbackWrapperProvider;
    }

    @Override
    public Object get() {
        return new AuthSdkCallbackAdapter(authSdkCallbackWrapperProvider.get());
    }
}
