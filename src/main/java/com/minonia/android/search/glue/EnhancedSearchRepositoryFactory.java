/*
 * Constructs a new EnhancedSearchRepository on each get() from six providers. Gson, the auth
 * session, the auth header builder and the Context are resolved at once. The EnhancedSearchApi and
 * FeatureChecker providers are passed on unresolved, leaving their lookup to the repository.
 */
package com.minonia.android.search.glue;

import android.content.Context;

import com.google.gson.Gson;
import com.minonia.android.search.enhanced.api.retrofit.EnhancedSearchApi;

public final class EnhancedSearchRepositoryFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Gson> gsonProvider;
    private final javax.inject.Provider<auth2.AuthSession> authSessionProvider;
    /**
     * Forwarded unresolved as the third argument, so no EnhancedSearchApi is obtained while the
     * repository is built.
     */
    private final javax.inject.Provider<EnhancedSearchApi> enhancedSearchApiProvider;
    private final javax.inject.Provider<app.http2.AuthHeaderBuilder> authHeaderBuilderProvider;
    private final javax.inject.Provider<apiconfig.FeatureChecker> featureCheckerProvider;
    private final javax.inject.Provider<Context> contextProvider;

    public EnhancedSearchRepositoryFactory(
            javax.inject.Provider<Gson> gsonProvider,
            javax.inject.Provider<auth2.AuthSession> authSessionProvider,
            javax.inject.Provider<EnhancedSearchApi> enhancedSearchApiProvider,
            javax.inject.Provider<app.http2.AuthHeaderBuilder> authHeaderBuilderProvider,
            javax.inject.Provider<apiconfig.FeatureChecker> featureCheckerProvider,
            javax.inject.Provider<Context> contextProvider) {
        this.gsonProvider = gsonProvider;
        this.authSessionProvider = authSessionProvider;
        this.enhancedSearchApiProvider = enhancedSearchApiProvider;
        this.authHeaderBuilderProvider = authHeaderBuilderProvider;
        this.featureCheckerProvider = featureCheckerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Arguments evaluate left to right, so the four resolved values are fetched in the order
        // Gson, AuthSession, AuthHeaderBuilder, Context. An exception from one of them stops the
        // later ones, and no repository is returned.
        return new EnhancedSearchRepository(
                gsonProvider.get(),
                authSessionProvider.get(),
                enhancedSearchApiProvider,
                authHeaderBuilderProvider.get(),
                featureCheckerProvider,
                contextProvider.get());
    }
}
