/*
 * Dagger factory in the same package as AuthorizationProvider, which lets it call the
 * package-private constructor; each get() creates a new provider with the Logger fetched at that
 * moment.
 */
package auth;

import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthorizationProviderFactory implements Factory {
    private final Provider<Logger> loggerProvider;

    public AuthorizationProviderFactory(Provider<Logger> provider) {
        this.loggerProvider = provider;
    }

    @Override
    public final Object get() {
        AuthorizationProvider authorizationProvider = new AuthorizationProvider(this.loggerProvider.get());
        return authorizationProvider;
    }
}
