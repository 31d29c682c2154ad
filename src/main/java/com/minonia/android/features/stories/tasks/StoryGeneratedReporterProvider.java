package com.minonia.android.features.stories.tasks;

import app.analytics5.AnalyticsService;

public final class StoryGeneratedReporterProvider implements n50.d_2 {

    private final q50.a_2<AnalyticsService> analyticsProvider;

    private final q50.a_2<String> methodProvider;

    public StoryGeneratedReporterProvider(q50.a_2<AnalyticsService> analyticsProvider, q50.a_2<String> methodProvider){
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
