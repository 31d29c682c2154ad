/*
 * Dagger factory that wraps the Id3Authenticator its provider currently returns in a new
 * Id3AuthenticatorDelegate on every get call.
 */
package app.id3auth;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SecondaryServiceFactory implements Factory {
    private final Provider<Id3Authenticator> authenticatorProvider;

    public SecondaryServiceFactory(Provider<Id3Authenticator> provider) {
        this.authenticatorProvider = provider;
    }

    @Override
    public final Object get() {
        return new Id3AuthenticatorDelegate(this.authenticatorProvider.get());
    }
}
