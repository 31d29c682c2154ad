package com.minonia.android.features.sharedstorage;

import auth2.AuthSession;
import app.http2.AuthHeaderBuilder;
import n50.d_2;
import q50.a_2;

/**
 * dispatcherProvider yields the AuthSession and preferenceProvider yields the AuthHeaderBuilder.
 */
public final class SharedStorageHelperFactory implements d_2 {
    private final a_2<AuthSession> dispatcherProvider;
    private final a_2<AuthHeaderBuilder> preferenceProvider;

    public SharedStorageHelperFactory(a_2<AuthSession> dispatcher, a_2<AuthHeaderBuilder> preference) {
        this.dispatcherProvider = dispatcher;
        this.preferenceProvider = preference;
    }

    @Override
    public final Object get() {
        AuthSession authSession = this.dispatcherProvider.get();
        AuthHeaderBuilder authHeaderBuilder = this.preferenceProvider.get();
        // Both values are fetched on every call, and each call builds a new instance.
        return new AuthorizationHeadersProvider(authSession, authHeaderBuilder);
    }
}
