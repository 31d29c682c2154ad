package com.minonia.android.snc;

import android.content.res.Resources;

import apiconfig.SncConfigManager;
import apiconfig.UserAgentProvider;
import app.http2.AuthHeaderBuilder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import n50.d_2;
import q50.a_2;

/**
 * SncCacheFactory -
 * Simply the factory class used for injection of <code>SNC</code> Configuration
 */
public final class SncCacheFactory implements d_2 {
    private final a_2<SncConfigManager> sncConfigManagerProvider;

    private final a_2<UserAgentProvider> userAgentProviderProvider;

    private final a_2<Resources> resourcesProvider;

    private final a_2<AuthenticationStorage> authenticationStorageProvider;

    private final a_2<AuthHeaderBuilder> authHeaderBuilderProvider;

    /**
     * The inputs match SncDependencyFactory's except that there is no FeatureChecker, so
     * LocalSncConfiguration is built without one.
     */
    public SncCacheFactory(a_2<SncConfigManager> sncConfigManagerProvider,
                           a_2<UserAgentProvider> userAgentProviderProvider,
                           a_2<Resources> resourcesProvider,
                           a_2<AuthenticationStorage> authenticationStorageProvider,
                           a_2<AuthHeaderBuilder> authHeaderBuilderProvider) {
        this.sncConfigManagerProvider = sncConfigManagerProvider;
        this.userAgentProviderProvider = userAgentProviderProvider;
        this.resourcesProvider = resourcesProvider;
        this.authenticationStorageProvider = authenticationStorageProvider;
        this.authHeaderBuilderProvider = authHeaderBuilderProvider;
    }

    @Override
    public final Object get() {
        // Every call yields a new LocalSncConfiguration. Providers are resolved left to right, in
        // the constructor's parameter order.
        return new LocalSncConfiguration(sncConfigManagerProvider.get(),
                userAgentProviderProvider.get(), resourcesProvider.get(),
                authenticationStorageProvider.get(), authHeaderBuilderProvider.get());
    }
}
