/*
 * Makes a new SearchEntryLauncher on each get(). A navigation IntentFactory and an
 * AnalyticsService are resolved at that moment, while the FeatureChecker provider is handed over
 * unresolved.
 */
package com.minonia.android.search.glue;

public final class AppModule implements dagger.internal.Factory {
    private final javax.inject.Provider<navigation.IntentFactory> intentFactoryProvider;
    private final javax.inject.Provider<app.analytics5.AnalyticsService> analyticsServiceProvider;
    private final javax.inject.Provider<apiconfig.FeatureChecker> featureCheckerProvider;

    public AppModule(
            javax.inject.Provider<navigation.IntentFactory> intentFactoryProvider,
            javax.inject.Provider<app.analytics5.AnalyticsService> analyticsServiceProvider,
            javax.inject.Provider<apiconfig.FeatureChecker> featureCheckerProvider) {
        this.intentFactoryProvider = intentFactoryProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.featureCheckerProvider = featureCheckerProvider;
    }

    @Override
    public final Object get() {
        // The third argument is the Provider itself, so no FeatureChecker is fetched here; the
        // launcher obtains it when it chooses.
        return new SearchEntryLauncher(
                intentFactoryProvider.get(),
                analyticsServiceProvider.get(),
                featureCheckerProvider);
    }
}
