/*
 * A Dagger factory for FilterManager. It holds seven providers and, on each get(), resolves six of
 * them. It passes the FeatureChecker provider itself, so FilterManager reads feature flags on each
 * check rather than fixing a FeatureChecker at construction.
 */
package app.gallery.filter;

import android.app.Application;
import android.content.res.Resources;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import apiconfig.FeatureChecker;

import app.service2.StoriesFeatureFlag;

import daterange.DateRangeManager;

import preferences.PreferenceStore;

public final class FilterManagerFactory implements Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<PreferenceStore> preferencesProvider;
    private final javax.inject.Provider<DateRangeManager> dateRangeHelperProvider;
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;
    private final javax.inject.Provider<StoriesFeatureFlag> sourcesHelperProvider;
    private final javax.inject.Provider<FeatureChecker> settingsProvider;

    /**
     * Parameter order differs from the field declaration order, so callers must pass providers in
     * this constructor order.
     */
    public FilterManagerFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<FeatureChecker> settingsProvider,
                                javax.inject.Provider<StoriesFeatureFlag> sourcesHelperProvider, javax.inject.Provider<Resources> resourcesProvider,
                                javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<DateRangeManager> dateRangeHelperProvider,
                                javax.inject.Provider<PreferenceStore> preferencesProvider) {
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
        // Argument order must match FilterManager's package-private constructor: logger, feature
        // checker provider, stories flag, resources, application, date range manager, preference
        // store. Every call returns a new FilterManager.
        return new FilterManager(loggerProvider.get(), settingsProvider,
                sourcesHelperProvider.get(), resourcesProvider.get(),
                applicationProvider.get(), dateRangeHelperProvider.get(),
                preferencesProvider.get());
    }
}
