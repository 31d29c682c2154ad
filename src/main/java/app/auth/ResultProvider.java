/*
 * Dagger factory that wraps the AuthSdkController resolved from its provider in a new
 * AuthenticationManagerWrapper on every get call.
 */
package app.auth;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.sync.AuthSdkController;

public final class ResultProvider implements Factory {
    private final Provider<AuthSdkController> authSdkControllerProvider;

    public ResultProvider(Provider<AuthSdkController> authSdkControllerProvider) {
        this.authSdkControllerProvider = authSdkControllerProvider;
    }

    @Override
    public Object get() {
        return new AuthenticationManagerWrapper(authSdkControllerProvider.get());
    }
}
