/*
 * Dagger factory whose get() reads the AuthHeaderBuilder provider once and wraps the result in a
 * new VaultUrlBuilder, with no caching.
 */
package app.download2;

import app.http2.AuthHeaderBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VaultUrlBuilderProvider implements Factory {
    private final Provider<AuthHeaderBuilder> headerProvider;

    public VaultUrlBuilderProvider(
            Provider<AuthHeaderBuilder> headerProvider
    ) {
        this.headerProvider = headerProvider;
    }

    @Override
    public final Object get() {
        AuthHeaderBuilder headerBuilder = this.headerProvider.get();
        return new VaultUrlBuilder(headerBuilder);
    }
}
