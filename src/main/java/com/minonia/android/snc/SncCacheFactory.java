/*
 * Produces a LocalSncConfiguration, not a cache object: it keeps providers for the config manager,
 * user agent, resources, authentication storage and auth header builder, and turns them into a
 * fresh configuration object on each get().
 */
package com.minonia.android.snc;

import android.content.res.Resources;

import apiconfig.SncConfigManager;
import apiconfig.UserAgentProvider;
import app.http2.AuthHeaderBuilder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * SncCacheFactory -
 * Simply the factory class used for injection of <code>SNC</code> Configuration
 */
public final class SncCacheFactory implements Factory {
    private final Provider<SncConfigManager> sncConfigManagerProvider;

    private final Provider<UserAgentProvider> userAgentProviderProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<AuthenticationStorage> authenticationStorageProvider;

    private final Provider<AuthHeaderBuilder> authHeaderBuilderProvider;

    /**
     * Stores the providers without resolving them, so building this factory calls none of the
     * dependencies.
     */
    public SncCacheFactory(Provider<SncConfigManager> sncConfigManagerProvider,
                           Provider<UserAgentProvider> userAgentProviderProvider,
                           Provider<Resources> resourcesProvider,
                           Provider<AuthenticationStorage> authenticationStorageProvider,
                           Provider<AuthHeaderBuilder> authHeaderBuilderProvider) {
        this.sncConfigManagerProvider = sncConfigManagerProvider;
        this.userAgentProviderProvider = userAgentProviderProvider;
        this.resourcesProvider = resourcesProvider;
        this.authenticationStorageProvider = authenticationStorageProvider;
        this.authHeaderBuilderProvider = authHeaderBuilderProvider;
    }

    /**
     * Resolves all five providers on every call and passes them in the order the fields are
     * declared; SncDependencyFactory builds GlobalSncConfiguration from these same five plus a
     * FeatureChecker.
     */
    @Override
    public final Object get() {
        return new LocalSncConfiguration(sncConfigManagerProvider.get(),
                userAgentProviderProvider.get(), resourcesProvider.get(),
                authenticationStorageProvider.get(), authHeaderBuilderProvider.get());
    }
}
