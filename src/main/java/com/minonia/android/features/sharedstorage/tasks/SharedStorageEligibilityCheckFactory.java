/*
 * Assembles a SharedStorageEligibilityCheck from a Logger, a HeaderedUrlApi provider, an
 * AuthHeadersProvider, an AccessTokenProvider and a DispatcherProvider. Each get() call builds a
 * new check, resolving four of the five dependencies at that moment.
 */
package com.minonia.android.features.sharedstorage.tasks;

import com.minonia.android.features.sharedstorage.AuthHeadersProvider;
import com.minonia.android.util.Logger;
import app.concurrency.DispatcherProvider;
import dagger.internal.Factory;
import app.network4.HeaderedUrlApi;
import javax.inject.Provider;
import app.auth7.AccessTokenProvider;

public final class SharedStorageEligibilityCheckFactory implements Factory {
    private final Provider<DispatcherProvider> clockProvider;
    private final Provider<AuthHeadersProvider> featureFlagsProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<AccessTokenProvider> networkStateProvider;
    private final Provider<HeaderedUrlApi> registryProvider;

    /**
     * Arguments arrive in the same order the check's constructor takes them: logger, registry,
     * featureFlags, networkState, clock. The field names do not describe the types they hold; for
     * example, clockProvider carries the DispatcherProvider.
     */
    public SharedStorageEligibilityCheckFactory(Provider<Logger> logger, Provider<HeaderedUrlApi> registry, Provider<AuthHeadersProvider> featureFlags, Provider<AccessTokenProvider> networkState, Provider<DispatcherProvider> clock) {
        this.loggerProvider = logger;
        this.registryProvider = registry;
        this.featureFlagsProvider = featureFlags;
        this.networkStateProvider = networkState;
        this.clockProvider = clock;
    }

    @Override
    public final Object get() {
        // Providers are resolved in constructor-argument order, so the Logger is obtained before
        // the remaining dependencies.
        Logger logger = this.loggerProvider.get();
        // The HeaderedUrlApi is passed on as its Provider without calling get(). The other four values
        // are fetched before construction.
        Provider<HeaderedUrlApi> provider = this.registryProvider;
        AuthHeadersProvider authHeadersProvider = this.featureFlagsProvider.get();
        AccessTokenProvider accessTokenProvider = this.networkStateProvider.get();
        DispatcherProvider dispatcherProvider = this.clockProvider.get();
        return new SharedStorageEligibilityCheck(logger, provider, authHeadersProvider, accessTokenProvider, dispatcherProvider);
    }
}
