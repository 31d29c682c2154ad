package com.minonia.android.snc;

import android.content.res.Resources;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import apiconfig.UserAgentProvider;
import app.http2.AuthHeaderBuilder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import n50.d_2;
import q50.a_2;

/**
 * Supplies the GlobalSncConfiguration. SncCacheFactory builds LocalSncConfiguration from the same
 * first five inputs, but this factory also takes a FeatureChecker.
 */
public final class SncDependencyFactory implements d_2 {
    private final a_2<SncConfigManager> sncConfigManagerProvider;

    private final a_2<UserAgentProvider> userAgentProviderProvider;

    private final a_2<Resources> resourcesProvider;

    private final a_2<AuthenticationStorage> authenticationStorageProvider;

    private final a_2<AuthHeaderBuilder> authHeaderBuilderProvider;

    private final a_2<FeatureChecker> featureCheckerProvider;

    public SncDependencyFactory(a_2<SncConfigManager> sncConfigManagerProvider,
                                a_2<UserAgentProvider> userAgentProviderProvider,
                                a_2<Resources> resourcesProvider,
                                a_2<AuthenticationStorage> authenticationStorageProvider,
                                a_2<AuthHeaderBuilder> authHeaderBuilderProvider,
                                a_2<FeatureChecker> featureCheckerProvider) {
        this.sncConfigManagerProvider = sncConfigManagerProvider;
        this.userAgentProviderProvider = userAgentProviderProvider;
        this.resourcesProvider = resourcesProvider;
        this.authenticationStorageProvider = authenticationStorageProvider;
        this.authHeaderBuilderProvider = authHeaderBuilderProvider;
        this.featureCheckerProvider = featureCheckerProvider;
    }

    @Override
    public final Object get() {
        // Returns a new GlobalSncConfiguration on every call. Each provider is asked once per
        // call, in argument order, which must match the constructor.
        return new GlobalSncConfiguration(sncConfigManagerProvider.get(),
                userAgentProviderProvider.get(), resourcesProvider.get(),
                authenticationStorageProvider.get(), authHeaderBuilderProvider.get(),
                featureCheckerProvider.get());
    }
}
