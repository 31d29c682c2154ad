/*
 * Dagger factory for ListHeaderHelper: get() resolves the ResourceHelper at once but passes the
 * FeatureChecker provider through unresolved, so the helper reads the feature flag each time it
 * needs it.
 */
package com.bridato.syncdrive.android.ui.util;

import apiconfig.FeatureChecker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ListHeaderHelperFactory implements Factory {
    private final Provider<ResourceHelper> resourcesProvider;
    private final Provider<FeatureChecker> featureCheckerProvider;

    public ListHeaderHelperFactory(Provider<ResourceHelper> resourcesProvider, Provider<FeatureChecker> featureCheckerProvider) {
        this.resourcesProvider = resourcesProvider;
        this.featureCheckerProvider = featureCheckerProvider;
    }

    @Override
    public final Object get() {
        return new ListHeaderHelper(this.resourcesProvider.get(), this.featureCheckerProvider);
    }
}
