package app.filter;

import android.content.res.Resources;

import apiconfig.FeatureChecker;

import app.service2.StoriesFeatureFlag;

import preferences.PreferenceStore;

/**
 * Builds a new FilterPreferencesRepository on every get call.
 */
public final class ResourcesProviderFactory implements n50.d_2 {
    private final q50.a_2<Resources> resourcesProvider;
    private final q50.a_2<PreferenceStore> appConfigProvider;
    private final q50.a_2<FeatureChecker> featureProvider;
    private final q50.a_2<StoriesFeatureFlag> eventsProvider;

    public ResourcesProviderFactory(q50.a_2<Resources> resourcesProvider, q50.a_2<PreferenceStore> appConfigProvider,
            q50.a_2<FeatureChecker> featureProvider, q50.a_2<StoriesFeatureFlag> eventsProvider) {
        this.resourcesProvider = resourcesProvider;
        this.appConfigProvider = appConfigProvider;
        this.featureProvider = featureProvider;
        this.eventsProvider = eventsProvider;
    }

    @Override
    public final Object get() {
        Resources resources = resourcesProvider.get();
        PreferenceStore preferenceStore = appConfigProvider.get();
        // FeatureChecker is handed over as its provider, not resolved here, unlike the other three
        // dependencies, which are resolved at each get call.
        q50.a_2<FeatureChecker> provider = featureProvider;
        StoriesFeatureFlag storiesFeatureFlag = eventsProvider.get();
        return new FilterPreferencesRepository(resources, preferenceStore, provider, storiesFeatureFlag);
    }
}
