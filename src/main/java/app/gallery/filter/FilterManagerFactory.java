package app.gallery.filter;

import android.app.Application;
import android.content.res.Resources;

import com.minonia.android.util.Logger;

import n50.d_2;

import apiconfig.FeatureChecker;

import app.service2.StoriesFeatureFlag;

import daterange.DateRangeManager;

import preferences.PreferenceStore;

/**
 * Creates a new FilterManager on every get() call.
 */
public final class FilterManagerFactory implements d_2 {
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<PreferenceStore> preferencesProvider;
    private final q50.a_2<DateRangeManager> dateRangeHelperProvider;
    private final q50.a_2<Application> applicationProvider;
    private final q50.a_2<Resources> resourcesProvider;
    private final q50.a_2<StoriesFeatureFlag> sourcesHelperProvider;
    private final q50.a_2<FeatureChecker> settingsProvider;

    public FilterManagerFactory(q50.a_2<Logger> loggerProvider, q50.a_2<FeatureChecker> settingsProvider,
                                q50.a_2<StoriesFeatureFlag> sourcesHelperProvider, q50.a_2<Resources> resourcesProvider,
                                q50.a_2<Application> applicationProvider, q50.a_2<DateRangeManager> dateRangeHelperProvider,
                                q50.a_2<PreferenceStore> preferencesProvider) {
        super();
        this.loggerProvider = loggerProvider;
        this.settingsProvider = settingsProvider;
        this.sourcesHelperProvider = sourcesHelperProvider;
        this.resourcesProvider = resourcesProvider;
        this.applicationProvider = applicationProvider;
        this.dateRangeHelperProvider = dateRangeHelperProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final Object get() {
        // The FeatureChecker provider is passed unresolved, so FilterManager fetches the current
        // checker on each feature check. The other dependencies are resolved once, when the
        // manager is created.
        return new FilterManager(loggerProvider.get(), settingsProvider,
                sourcesHelperProvider.get(), resourcesProvider.get(),
                applicationProvider.get(), dateRangeHelperProvider.get(),
                preferencesProvider.get());
    }
}
