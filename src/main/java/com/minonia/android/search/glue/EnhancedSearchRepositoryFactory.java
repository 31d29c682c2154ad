package com.minonia.android.search.glue;

import android.content.Context;

import com.google.gson.Gson;
import com.minonia.android.search.enhanced.api.retrofit.EnhancedSearchApi;

/**
 * Only sources are held. Nothing is obtained until get() runs.
 */
public final class EnhancedSearchRepositoryFactory implements n50.d_2 {
    private final q50.a_2<Gson> gsonProvider;
    private final q50.a_2<auth2.AuthSession> authSessionProvider;
    private final q50.a_2<EnhancedSearchApi> enhancedSearchApiProvider;
    private final q50.a_2<app.http2.AuthHeaderBuilder> authHeaderBuilderProvider;
    private final q50.a_2<apiconfig.FeatureChecker> featureCheckerProvider;
    private final q50.a_2<Context> contextProvider;

    public EnhancedSearchRepositoryFactory(
            q50.a_2<Gson> gsonProvider,
            q50.a_2<auth2.AuthSession> authSessionProvider,
            q50.a_2<EnhancedSearchApi> enhancedSearchApiProvider,
            q50.a_2<app.http2.AuthHeaderBuilder> authHeaderBuilderProvider,
            q50.a_2<apiconfig.FeatureChecker> featureCheckerProvider,
            q50.a_2<Context> contextProvider) {
        this.gsonProvider = gsonProvider;
        this.authSessionProvider = authSessionProvider;
        this.enhancedSearchApiProvider = enhancedSearchApiProvider;
        this.authHeaderBuilderProvider = authHeaderBuilderProvider;
        this.featureCheckerProvider = featureCheckerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Builds a new repository on every call. The API and feature-checker sources are passed
        // unresolved, so the repository decides when, and how often, to obtain them. The other
        // four are resolved now.
        return new EnhancedSearchRepository(
                gsonProvider.get(),
                authSessionProvider.get(),
                enhancedSearchApiProvider,
                authHeaderBuilderProvider.get(),
                featureCheckerProvider,
                contextProvider.get());
    }
}
