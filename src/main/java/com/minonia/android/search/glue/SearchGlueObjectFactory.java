/*
 * Builds a new SpmApiProvider on every get() call from an injected auth session, tagging
 * enrollment API and auth header builder.
 */
package com.minonia.android.search.glue;

import auth2.AuthSession;
import app.http2.AuthHeaderBuilder;
import tagging.api.TaggingEnrollmentApi;

public final class SearchGlueObjectFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<TaggingEnrollmentApi> enrollmentApiProvider;
    private final javax.inject.Provider<AuthSession> authSessionProvider;
    private final javax.inject.Provider<AuthHeaderBuilder> authHeaderBuilderProvider;

    public SearchGlueObjectFactory(javax.inject.Provider<AuthSession> authSessionProvider, javax.inject.Provider<TaggingEnrollmentApi> enrollmentApiProvider, javax.inject.Provider<AuthHeaderBuilder> authHeaderBuilderProvider) {
        this.authSessionProvider = authSessionProvider;
        this.enrollmentApiProvider = enrollmentApiProvider;
        this.authHeaderBuilderProvider = authHeaderBuilderProvider;
    }

    @Override
    public final Object get() {
        // The auth session and header builder are resolved at once, but the enrollment API is
        // passed as a method reference, so its provider's get() runs only when the SpmApiProvider
        // invokes it, and again on each such invocation.
        return new SpmApiProvider(this.authSessionProvider.get(), this.enrollmentApiProvider::get, this.authHeaderBuilderProvider.get());
    }
}
