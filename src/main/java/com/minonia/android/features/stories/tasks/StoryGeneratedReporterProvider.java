/*
 * Builds a new StoryGeneratedReporter on every get, resolving the analytics service and method
 * string from their providers at that moment rather than at construction.
 */
package com.minonia.android.features.stories.tasks;

import app.analytics5.AnalyticsService;

public final class StoryGeneratedReporterProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<AnalyticsService> analyticsProvider;

    private final javax.inject.Provider<String> methodProvider;

    public StoryGeneratedReporterProvider(javax.inject.Provider<AnalyticsService> analyticsProvider, javax.inject.Provider<String> methodProvider){
        this.analyticsProvider = analyticsProvider;
        this.methodProvider = methodProvider;
    }

    @Override
    public final Object get() {
        AnalyticsService analytics = analyticsProvider.get();
        String method = methodProvider.get();
        return new StoryGeneratedReporter(analytics,method);
    }
}
