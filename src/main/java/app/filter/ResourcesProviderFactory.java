/*
 * Supplies FilterPreferencesRepository instances for dependency injection, building a new one on
 * each get() call. Resources, PreferenceStore and StoriesFeatureFlag are resolved from their
 * providers at that moment. The FeatureChecker provider is handed over unresolved, so the
 * repository decides when, or whether, to obtain a FeatureChecker.
 */
package app.filter;

import android.content.res.Resources;

import apiconfig.FeatureChecker;

import app.service2.StoriesFeatureFlag;

import preferences.PreferenceStore;

public final class ResourcesProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Resources> resourcesProvider;
    private final javax.inject.Provider<PreferenceStore> appConfigProvider;
    private final javax.inject.Provider<FeatureChecker> featureProvider;
    private final javax.inject.Provider<StoriesFeatureFlag> eventsProvider;

    public ResourcesProviderFactory(javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<PreferenceStore> appConfigProvider,
            javax.inject.Provider<FeatureChecker> featureProvider, javax.inject.Provider<StoriesFeatureFlag> eventsProvider) {
        this.resourcesProvider = resourcesProvider;
        this.appConfigProvider = appConfigProvider;
        this.featureProvider = featureProvider;
        this.eventsProvider = eventsProvider;
    }

    @Override
    public final Object get() {
        Resources resources = resourcesProvider.get();
        PreferenceStore preferenceStore = appConfigProvider.get();
        // Passed as the provider itself rather than its value, so no FeatureChecker is created
        // while the repository is being built.
        javax.inject.Provider<FeatureChecker> provider = featureProvider;
        StoriesFeatureFlag storiesFeatureFlag = eventsProvider.get();
        return new FilterPreferencesRepository(resources, preferenceStore, provider, storiesFeatureFlag);
    }
}
