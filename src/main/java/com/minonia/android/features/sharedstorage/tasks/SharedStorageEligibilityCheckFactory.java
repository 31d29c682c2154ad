package com.minonia.android.features.sharedstorage.tasks;

import com.minonia.android.features.sharedstorage.AuthHeadersProvider;
import com.minonia.android.util.Logger;
import app.concurrency.DispatcherProvider;
import n50.d_2;
import app.network4.HeaderedUrlApi;
import q50.a_2;
import app.auth7.AccessTokenProvider;

public final class SharedStorageEligibilityCheckFactory implements d_2 {
    private final a_2<DispatcherProvider> clockProvider;
    private final a_2<AuthHeadersProvider> featureFlagsProvider;
    private final a_2<Logger> loggerProvider;
    private final a_2<AccessTokenProvider> networkStateProvider;
    private final a_2<HeaderedUrlApi> registryProvider;

    /**
     * registryProvider holds the HeaderedUrlApi, featureFlagsProvider the AuthHeadersProvider,
     * networkStateProvider the AccessTokenProvider, and clockProvider the DispatcherProvider.
     */
    public SharedStorageEligibilityCheckFactory(a_2<Logger> logger, a_2<HeaderedUrlApi> registry, a_2<AuthHeadersProvider> featureFlags, a_2<AccessTokenProvider> networkState, a_2<DispatcherProvider> clock) {
        this.loggerProvider = logger;
        this.registryProvider = registry;
        this.featureFlagsProvider = featureFlags;
        this.networkStateProvider = networkState;
        this.clockProvider = clock;
    }

    @Override
    public final Object get() {
        Logger logger = this.loggerProvider.get();
        // The HeaderedUrlApi is passed on as its a_2 without calling get(). The other four values
        // are fetched before construction.
        a_2<HeaderedUrlApi> provider = this.registryProvider;
        AuthHeadersProvider authHeadersProvider = this.featureFlagsProvider.get();
        AccessTokenProvider accessTokenProvider = this.networkStateProvider.get();
        DispatcherProvider dispatcherProvider = this.clockProvider.get();
        return new SharedStorageEligibilityCheck(logger, provider, authHeadersProvider, accessTokenProvider, dispatcherProvider);
    }
}
