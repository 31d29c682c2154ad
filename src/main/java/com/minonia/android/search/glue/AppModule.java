package com.minonia.android.search.glue;

public final class AppModule implements n50.d_2 {
    private final q50.a_2<navigation.IntentFactory> intentFactoryProvider;
    private final q50.a_2<app.analytics5.AnalyticsService> analyticsServiceProvider;
    private final q50.a_2<apiconfig.FeatureChecker> featureCheckerProvider;

    public AppModule(
            q50.a_2<navigation.IntentFactory> intentFactoryProvider,
            q50.a_2<app.analytics5.AnalyticsService> analyticsServiceProvider,
            q50.a_2<apiconfig.FeatureChecker> featureCheckerProvider) {
        this.intentFactoryProvider = intentFactoryProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.featureCheckerProvider = featureCheckerProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new SearchEntryLauncher. The feature checker goes in as its source
        // rather than as a resolved instance, leaving the launcher to obtain it when needed.
        return new SearchEntryLauncher(
                intentFactoryProvider.get(),
                analyticsServiceProvider.get(),
                featureCheckerProvider);
    }
}
