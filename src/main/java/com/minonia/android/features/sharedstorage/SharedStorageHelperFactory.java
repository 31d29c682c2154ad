/*
 * Builds an AuthorizationHeadersProvider from an AuthSession and an AuthHeaderBuilder for the
 * Dagger graph. Both providers are resolved on every get() call, AuthSession first, and a new
 * AuthorizationHeadersProvider is returned each time, typed only as Object.
 */
package com.minonia.android.features.sharedstorage;

import auth2.AuthSession;
import app.http2.AuthHeaderBuilder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SharedStorageHelperFactory implements Factory {
    private final Provider<AuthSession> dispatcherProvider;
    private final Provider<AuthHeaderBuilder> preferenceProvider;

    public SharedStorageHelperFactory(Provider<AuthSession> dispatcher, Provider<AuthHeaderBuilder> preference) {
        this.dispatcherProvider = dispatcher;
        this.preferenceProvider = preference;
    }

    @Override
    public final Object get() {
        AuthSession authSession = this.dispatcherProvider.get();
        AuthHeaderBuilder authHeaderBuilder = this.preferenceProvider.get();
        return new AuthorizationHeadersProvider(authSession, authHeaderBuilder);
    }
}
