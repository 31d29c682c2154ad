/*
 * Produces a GlobalSncConfiguration from six providers: config manager, user agent, resources,
 * authentication storage, auth header builder and feature checker. It mirrors SncCacheFactory,
 * which builds the local configuration from the first five; the feature checker is the extra input
 * here.
 */
package com.minonia.android.snc;

import android.content.res.Resources;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import apiconfig.UserAgentProvider;
import app.http2.AuthHeaderBuilder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SncDependencyFactory implements Factory {
    private final Provider<SncConfigManager> sncConfigManagerProvider;

    private final Provider<UserAgentProvider> userAgentProviderProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<AuthenticationStorage> authenticationStorageProvider;

    private final Provider<AuthHeaderBuilder> authHeaderBuilderProvider;

    private final Provider<FeatureChecker> featureCheckerProvider;

    /**
     * Only stores the providers; none is called or checked for null before get().
     */
    public SncDependencyFactory(Provider<SncConfigManager> sncConfigManagerProvider,
                                Provider<UserAgentProvider> userAgentProviderProvider,
                                Provider<Resources> resourcesProvider,
                                Provider<AuthenticationStorage> authenticationStorageProvider,
                                Provider<AuthHeaderBuilder> authHeaderBuilderProvider,
                                Provider<FeatureChecker> featureCheckerProvider) {
        this.sncConfigManagerProvider = sncConfigManagerProvider;
        this.userAgentProviderProvider = userAgentProviderProvider;
        this.resourcesProvider = resourcesProvider;
        this.authenticationStorageProvider = authenticationStorageProvider;
        this.authHeaderBuilderProvider = authHeaderBuilderProvider;
        this.featureCheckerProvider = featureCheckerProvider;
    }

    /**
     * Resolves all six on each call, including the feature checker. This configuration takes the
     * checker as a value, whereas SncConfigRequestFactory passes the same type on as a provider.
     * Each call returns a new instance.
     */
    @Override
    public final Object get() {
        return new GlobalSncConfiguration(sncConfigManagerProvider.get(),
                userAgentProviderProvider.get(), resourcesProvider.get(),
                authenticationStorageProvider.get(), authHeaderBuilderProvider.get(),
                featureCheckerProvider.get());
    }
}
